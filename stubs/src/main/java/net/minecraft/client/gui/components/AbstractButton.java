// Stand-in for a pressable widget (host code the mods run in; not the real thing).
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public abstract class AbstractButton extends AbstractWidget {
    public AbstractButton(int x, int y, int w, int h, Component message) { super(x, y, w, h, message); }

    public abstract void m_5691_();

    @Override public void onClick(double x, double y) { m_5691_(); }

    @Override public boolean m_7933_(int key, int scancode, int mods) {
        if (!f_93623_ || !f_93624_ || !focused) return false;
        if (key != GLFW.GLFW_KEY_ENTER && key != GLFW.GLFW_KEY_SPACE && key != GLFW.GLFW_KEY_KP_ENTER) return false;
        m_5691_();
        return true;
    }

    @Override public boolean focus(boolean f) { focused = f && f_93623_ && f_93624_; return focused; }

    /** A box (lighter when hovered, dark when inactive) with the centred label. */
    @Override protected void renderButton(PoseStack ps, int mouseX, int mouseY) {
        boolean hover = isMouseOver(mouseX, mouseY);
        m_93172_(ps, f_93620_, f_93621_, f_93620_ + f_93618_, f_93621_ + f_93619_, !f_93623_ ? 0xFF303030 : hover ? 0xFF8080A0 : 0xFF606060);
        m_93215_(ps, Minecraft.m_91087_().f_91062_, m_6035_(), f_93620_ + f_93618_ / 2, f_93621_ + (f_93619_ - 8) / 2, f_93623_ ? 0xFFFFFF : 0xA0A0A0);
    }
}
