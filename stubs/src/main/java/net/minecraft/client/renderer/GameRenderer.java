// Stand-in for the game renderer's shaders (host code the mods run in; not the real thing).
package net.minecraft.client.renderer;

public class GameRenderer {
    /** The shader for coloured positions, by name. */
    public static String m_172811_() { return "position_color"; }
}
