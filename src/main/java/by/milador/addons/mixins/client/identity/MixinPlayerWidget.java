/*
 * Replaces the render method m_6305_ of Identity's PlayerWidget with a new body. It binds the skin
 * texture taken from mc.f_91074_ to texture slot 0, draws a 16-pixel face at the widget's
 * position, and then runs the inherited AbstractButton rendering.
 */
package by.milador.addons.mixins.client.identity;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import draylar.identity.screen.widget.PlayerWidget;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.PlayerFaceRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.PlayerModelPart;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

/**
 * Because of the Overwrite, PlayerWidget's own body for m_6305_ never runs; only the steps below
 * are executed.
 */
@Mixin(PlayerWidget.class)
public abstract class MixinPlayerWidget extends AbstractButton {

    /**
     * This matches AbstractButton's constructor so the class compiles as its subclass.
     */
    public MixinPlayerWidget(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    // Draws the local player's head from the player's own skin texture
    @Override
    @Overwrite
    public void m_6305_(@NotNull PoseStack stack, int mouseX, int mouseY, float delta) {
        Minecraft mc = Minecraft.m_91087_();
        // Render head
        RenderSystem.m_157456_(0, mc.f_91074_.m_108560_());
        // The face is drawn at f_93620_, f_93621_ at size 16; the HAT model-part flag decides
        // whether the hat layer is drawn too.
        PlayerFaceRenderer.m_240132_(stack, f_93620_, f_93621_, 16, mc.f_91074_.m_36170_(PlayerModelPart.HAT), LivingEntityRenderer.m_194453_(mc.f_91074_));
        // The base button rendering runs after the face, so anything it draws lands on top.
        super.m_6305_(stack, mouseX, mouseY, delta);
    }
}
