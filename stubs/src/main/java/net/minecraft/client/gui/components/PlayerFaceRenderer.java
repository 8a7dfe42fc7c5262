// Stand-in for the player face icon renderer (host code the mods run in; not the real thing).
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

public class PlayerFaceRenderer {
    /** Draws the face of the skin bound to texture slot 0, with the hat layer if asked. */
    public static void m_240132_(PoseStack ps, int x, int y, int size, boolean hat, boolean upsideDown) {
        RenderSystem.DRAWS.add("face " + RenderSystem.TEXTURES[0] + " " + ps.at(x, y) + " " + size + (hat ? " hat" : "") + (upsideDown ? " flipped" : ""));
    }
}
