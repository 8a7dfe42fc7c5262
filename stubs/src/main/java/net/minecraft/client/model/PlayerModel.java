// Stand-in for the player model (host code the mods run in; not the real thing).
package net.minecraft.client.model;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Matrix4f;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> {
    /** Emits the cloak as one 10x16-pixel quad hanging from the shoulders, and records it. */
    public void m_103411_(PoseStack ps, VertexConsumer vc, int light, int overlay) {
        Matrix4f m = ps.m_85850_().m_85861_();
        float w = 5 / 16f, h = 1f;
        float[][] corners = {{-w, 0}, {w, 0}, {w, h}, {-w, h}};
        for (float[] c : corners) vc.m_85982_(m, c[0], c[1], 0).m_85950_(1, 1, 1, 1).m_5752_();
        RenderSystem.DRAWS.add("cloak light " + light + (RenderSystem.blend ? " blend" : ""));
    }
}
