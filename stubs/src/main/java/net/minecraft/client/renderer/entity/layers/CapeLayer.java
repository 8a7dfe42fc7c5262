// Stand-in for the cape layer of a player render (host code the mods run in; not the real thing).
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;

public class CapeLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    public CapeLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) { super(parent); }

    /** Draws the player's cape, hanging straight, when there is one. */
    @Override public void render(PoseStack ps, MultiBufferSource buffers, int light, AbstractClientPlayer player, float limbSwing,
                                 float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        if (player.m_108561_() == null || player.m_20145_()) return;
        ps.m_85836_();
        ps.m_85837_(0.0D, 0.0D, 0.125D);
        m_117386_().m_103411_(ps, buffers.m_6299_(RenderType.m_110473_(player.m_108561_())), light, OverlayTexture.f_118083_);
        ps.m_85849_();
    }
}
