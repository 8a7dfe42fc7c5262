// Stand-in for a GUI input listener (host code the mods run in; not the real thing).
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    default boolean m_6375_(double x, double y, int button) { return false; }
    default boolean m_6348_(double x, double y, int button) { return false; }
    default boolean m_7979_(double x, double y, int button, double dx, double dy) { return false; }
    default boolean m_6050_(double x, double y, double delta) { return false; }
    default boolean m_7933_(int key, int scancode, int mods) { return false; }
    default boolean m_5534_(char c, int mods) { return false; }
    /** Gives or takes keyboard focus; true when this listener takes it. */
    default boolean focus(boolean focus) { return false; }
    default boolean isMouseOver(double x, double y) { return false; }
}
