// Stand-in for a GUI widget (host code the mods run in; not the real thing).
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget extends GuiComponent implements Widget, GuiEventListener {
    public int f_93620_, f_93621_;
    protected int f_93618_, f_93619_;
    public boolean f_93623_ = true, f_93624_ = true;
    protected boolean focused;
    private Component message;

    public AbstractWidget(int x, int y, int w, int h, Component message) {
        f_93620_ = x; f_93621_ = y; f_93618_ = w; f_93619_ = h; this.message = message;
    }

    public Component m_6035_() { return message; }
    public void m_93666_(Component c) { message = c; }
    public void m_93674_(int w) { f_93618_ = w; }
    public boolean m_93696_() { return focused; }

    @Override public boolean isMouseOver(double x, double y) {
        return f_93623_ && f_93624_ && x >= f_93620_ && y >= f_93621_ && x < f_93620_ + f_93618_ && y < f_93621_ + f_93619_;
    }

    @Override public boolean m_6375_(double x, double y, int button) {
        if (button != 0 || !isMouseOver(x, y)) return false;
        // The game's widget plays the click sound before calling onClick; this stub plays no
        // sound.
        onClick(x, y);
        return true;
    }

    public void onClick(double x, double y) {}

    @Override public void m_6305_(PoseStack ps, int mouseX, int mouseY, float pt) {
        // The game's widget also updates its hovered flag here before drawing; this stub keeps no
        // such flag.
        if (f_93624_) renderButton(ps, mouseX, mouseY);
    }

    protected void renderButton(PoseStack ps, int mouseX, int mouseY) {}
}
