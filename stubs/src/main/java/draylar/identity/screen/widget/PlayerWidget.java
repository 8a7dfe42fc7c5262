// Stand-in for a shape-shifting host mod's "back to player" button (host code the mods run in; not the real thing).
package draylar.identity.screen.widget;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.network.chat.Component;

public class PlayerWidget extends AbstractButton {
    public PlayerWidget(int x, int y, int width, int height) { super(x, y, width, height, Component.m_237119_()); }

    @Override
    public void m_5691_() { }

    // The mods replace this body with one that draws the player's face first.
    @Override
    public void m_6305_(PoseStack stack, int mouseX, int mouseY, float delta) {
        super.m_6305_(stack, mouseX, mouseY, delta);
    }
}
