/*
 * Wraps PlayerModel.renderCloak with two RenderSystem calls, one injected at its head and one at
 * its tail, so the cloak is drawn between them. An exception thrown inside renderCloak skips the
 * tail call, since TAIL injects before the method's final return.
 */
package by.milador.skins.mixins;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.PlayerModel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PlayerModel.class)
public class VoidPlayerModelMixin {
    @Inject(method = "renderCloak", at = @At("HEAD"))
    private void enableBlend(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, CallbackInfo ci) {
        RenderSystem.m_69478_();
    }

    @Inject(method = "renderCloak", at = @At("TAIL"))
    private void disableBlend(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, CallbackInfo ci) {
        RenderSystem.m_69461_();
    }
}
