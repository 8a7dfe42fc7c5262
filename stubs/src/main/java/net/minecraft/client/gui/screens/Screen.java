// Stand-in for a GUI screen (host code the mods run in; not the real thing).
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.Widget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

/**
 * Widgets, focus and dragging are kept as in Minecraft's screen, but this stub records tooltips
 * instead of drawing them and has no Tab focus navigation.
 */
public abstract class Screen extends GuiComponent implements Widget, GuiEventListener {
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    protected ItemRenderer f_96542_;
    protected Font f_96547_;
    public int f_96543_, f_96544_;
    private final List<GuiEventListener> children = new ArrayList<>();
    private final List<Widget> renderables = new ArrayList<>();
    private GuiEventListener focused;
    private boolean dragging;

    protected Screen(Component title) { f_96539_ = title; }

    public Component title() { return f_96539_; }
    public List<GuiEventListener> children() { return children; }
    public GuiEventListener getFocused() { return focused; }

    /** Sets the size and rebuilds the widgets through init(). */
    public void m_6575_(Minecraft mc, int width, int height) {
        f_96541_ = mc;
        f_96542_ = mc.m_91291_();
        f_96547_ = mc.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        children.clear();
        renderables.clear();
        focused = null;
        m_7856_();
    }

    protected void m_7856_() {}

    public void m_6574_(Minecraft mc, int width, int height) { m_6575_(mc, width, height); }

    public void tick() {}

    public void m_7861_() {}

    public void m_7379_() { f_96541_.m_91152_(null); }

    protected <T extends GuiEventListener & Widget> T m_142416_(T widget) {
        children.add(widget);
        renderables.add(widget);
        return widget;
    }

    public void setFocused(GuiEventListener l) {
        if (focused != null && focused != l) focused.focus(false);
        focused = l;
        if (l != null) l.focus(true);
    }

    @Override public void m_6305_(PoseStack ps, int mouseX, int mouseY, float pt) {
        for (Widget w : List.copyOf(renderables)) w.m_6305_(ps, mouseX, mouseY, pt);
    }

    /**
     * Fills one flat colour over the whole screen, where Minecraft draws a gradient over a world
     * or a dirt texture when there is none.
     */
    public void m_7333_(PoseStack ps) { m_93172_(ps, 0, 0, f_96543_, f_96544_, 0xC0101010); }

    public void m_96602_(PoseStack ps, Component text, int x, int y) {
        // Only records the tooltip text and position in RenderSystem.DRAWS, where Minecraft draws
        // a tooltip box.
        RenderSystem.DRAWS.add("tooltip \"" + text.getString() + "\" " + ps.at(x + 12, y - 12));
    }

    @Override public boolean m_6375_(double x, double y, int button) {
        for (GuiEventListener c : List.copyOf(children))
            if (c.m_6375_(x, y, button)) {
                setFocused(c);
                if (button == 0) dragging = true;
                return true;
            }
        return false;
    }

    @Override public boolean m_6348_(double x, double y, int button) {
        dragging = false;
        for (GuiEventListener c : List.copyOf(children)) if (c.isMouseOver(x, y) && c.m_6348_(x, y, button)) return true;
        return false;
    }

    @Override public boolean m_7979_(double x, double y, int button, double dx, double dy) {
        return focused != null && dragging && button == 0 && focused.m_7979_(x, y, button, dx, dy);
    }

    @Override public boolean m_6050_(double x, double y, double delta) {
        for (GuiEventListener c : List.copyOf(children)) if (c.isMouseOver(x, y) && c.m_6050_(x, y, delta)) return true;
        return false;
    }

    @Override public boolean m_7933_(int key, int scancode, int mods) {
        // Escape always closes here, whereas Minecraft first asks shouldCloseOnEsc and also moves
        // focus with Tab.
        if (key == GLFW.GLFW_KEY_ESCAPE) {
            m_7379_();
            return true;
        }
        return focused != null && focused.m_7933_(key, scancode, mods);
    }

    /** Whether a Control, Shift or Alt key is held (InputConstants.HELD). */
    public static boolean m_96637_() { return held(GLFW.GLFW_KEY_LEFT_CONTROL, GLFW.GLFW_KEY_RIGHT_CONTROL); }
    public static boolean m_96638_() { return held(GLFW.GLFW_KEY_LEFT_SHIFT, GLFW.GLFW_KEY_RIGHT_SHIFT); }
    public static boolean m_96639_() { return held(GLFW.GLFW_KEY_LEFT_ALT, GLFW.GLFW_KEY_RIGHT_ALT); }

    /**
     * Control is always the Control keys in this stub, whereas Minecraft checks the Command keys
     * instead on macOS.
     */
    private static boolean held(int left, int right) { return InputConstants.HELD.contains(left) || InputConstants.HELD.contains(right); }

    @Override public boolean m_5534_(char c, int mods) { return focused != null && focused.m_5534_(c, mods); }
}
