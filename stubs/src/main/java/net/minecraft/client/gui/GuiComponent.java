// Stand-in for the base of drawable GUI parts (host code the mods run in; not the real thing).
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.network.chat.Component;

public abstract class GuiComponent {
    public static void m_93172_(PoseStack ps, int x1, int y1, int x2, int y2, int color) {
        RenderSystem.DRAWS.add("fill " + ps.at(Math.min(x1, x2), Math.min(y1, y2)) + "," + ps.at(Math.max(x1, x2), Math.max(y1, y2)) + " " + RenderSystem.hex(color));
    }

    protected void m_93154_(PoseStack ps, int x1, int x2, int y, int color) { m_93172_(ps, Math.min(x1, x2), y, Math.max(x1, x2) + 1, y + 1, color); }

    protected void m_93222_(PoseStack ps, int x, int y1, int y2, int color) { m_93172_(ps, x, Math.min(y1, y2) + 1, x + 1, Math.max(y1, y2), color); }

    public static void m_93236_(PoseStack ps, Font font, String s, int x, int y, int color) { font.m_92883_(ps, s, x, y, color); }

    public static void m_93208_(PoseStack ps, Font font, String s, int x, int y, int color) { font.m_92883_(ps, s, x - font.m_92895_(s) / 2, y, color); }

    public static void m_93215_(PoseStack ps, Font font, Component c, int x, int y, int color) { font.m_92889_(ps, c, x - font.m_92852_(c) / 2, y, color); }

    /** Draws a w x h part of the bound texture (size texW x texH) from u, v, scaled to w x h. */
    public static void m_93133_(PoseStack ps, int x, int y, float u, float v, int w, int h, int texW, int texH) {
        m_93160_(ps, x, y, w, h, u, v, w, h, texW, texH);
    }

    /** Draws the uW x vH part of the bound texture at u, v, stretched to w x h. */
    public static void m_93160_(PoseStack ps, int x, int y, int w, int h, float u, float v, int uW, int vH, int texW, int texH) {
        RenderSystem.DRAWS.add("blit " + RenderSystem.TEXTURES[0] + " " + ps.at(x, y) + " " + w + "x" + h + " uv " + (int) u + "," + (int) v + " " + uW + "x" + vH + " of " + texW + "x" + texH);
    }
}
