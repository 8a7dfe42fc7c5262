// Stand-in for a button (host code the mods run in; not the real thing).
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractButton {
    protected final OnPress onPress;

    public Button(int x, int y, int w, int h, Component message, OnPress onPress) {
        super(x, y, w, h, message);
        this.onPress = onPress;
    }

    @Override public void m_5691_() { onPress.onPress(this); }

    public interface OnPress {
        void onPress(Button b);
    }
}
