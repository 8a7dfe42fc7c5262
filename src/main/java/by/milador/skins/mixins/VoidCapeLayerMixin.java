/*
 * Takes over the cape drawing of CapeLayer by injecting at the head of its render method. When the
 * checks pass, it applies a translate and three rotations to the pose, each angle built from
 * player fields and partialTick, draws through the parent model with the player's cape texture,
 * and cancels the original method. When a check fails it returns without cancelling, so the game's
 * own cape code runs instead.
 */
package by.milador.skins.mixins;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Vector3f;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.CapeLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.PlayerModelPart;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(CapeLayer.class)
public abstract class VoidCapeLayerMixin extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    public VoidCapeLayerMixin(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
        super(parent);
    }

    @Inject(
            method = "render(Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;ILnet/minecraft/client/player/AbstractClientPlayer;FFFFFF)V",
            at = @At("HEAD"),
            cancellable = true
    )
    private void renderCustomCape(PoseStack pose, MultiBufferSource buffers, int light, AbstractClientPlayer player,
                                  float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks,
                                  float netHeadYaw, float headPitch, CallbackInfo ci) {
        // Returning here without ci.cancel() leaves the original render method to run for this
        // player.
        if (player.m_20145_() || !player.m_36170_(PlayerModelPart.CAPE)) { return; }
        if (player.m_6844_(EquipmentSlot.CHEST).m_150930_(Items.f_42741_)) { return; }

        ResourceLocation capeTex = player.m_108561_();
        // A null texture also returns uncancelled rather than building a render type from it.
        if (capeTex == null) { return; }

        pose.m_85836_();
        pose.m_85837_(0.0D, 0.0D, 0.125D);
        // Each of dx, dy and dz is the difference of two values computed from partialTick and a
        // pair of player fields; together they drive the three sway angles below.
        double dx = Mth.m_14139_(partialTick, player.f_36102_, player.f_36105_)
                - Mth.m_14139_(partialTick, player.f_19854_, player.m_20185_());
        double dy = Mth.m_14139_(partialTick, player.f_36103_, player.f_36106_)
                - Mth.m_14139_(partialTick, player.f_19855_, player.m_20186_());
        double dz = Mth.m_14139_(partialTick, player.f_36104_, player.f_36075_)
                - Mth.m_14139_(partialTick, player.f_19856_, player.m_20189_());

        float bodyRot = Mth.m_14179_(partialTick, player.f_20884_, player.f_20883_);
        // Multiplying by PI/180 turns degrees into radians, so bodyRot 90 gives an argument of
        // about 1.571; the cosine is negated before use.
        double sin = Mth.m_14031_(bodyRot * ((float) Math.PI / 180F));
        double cos = -Mth.m_14089_(bodyRot * ((float) Math.PI / 180F));

        float swayY = Mth.m_14036_((float) dy * 10.0F, -6.0F, 32.0F);
        float swayX = Mth.m_14036_((float) (dx * sin + dz * cos) * 100.0F, 0.0F, 150.0F);
        float swayZ = Mth.m_14036_((float) (dx * cos - dz * sin) * 100.0F, -20.0F, 20.0F);

        float stride = Mth.m_14179_(partialTick, player.f_20923_, player.f_20924_);
        swayY += Mth.m_14031_(Mth.m_14179_(partialTick, player.f_19867_, player.f_19787_) * 6.0F) * 32.0F * stride;
        if (player.m_6047_()) { swayY += 25.0F; }

        // The first angle is 6 plus half of swayX plus swayY; with swayX 40 and swayY 10 it is 36.
        pose.m_85845_(Vector3f.f_122223_.m_122240_(6.0F + swayX / 2.0F + swayY));
        // swayZ is halved here and subtracted from 180 below, so swayZ 20 gives 10 and then 170.
        pose.m_85845_(Vector3f.f_122227_.m_122240_(swayZ / 2.0F));
        pose.m_85845_(Vector3f.f_122225_.m_122240_(180.0F - swayZ / 2.0F));

        VertexConsumer vc = buffers.m_6299_(RenderType.m_110473_(capeTex));
        this.m_117386_().m_103411_(pose, vc, light, OverlayTexture.f_118083_);
        pose.m_85849_();
        // Cancelling only after drawing keeps the original method from drawing a second cape.
        ci.cancel();
    }
}
