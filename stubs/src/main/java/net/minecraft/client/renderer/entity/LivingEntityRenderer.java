// Stand-in for the living-entity renderer's helpers (host code the mods run in; not the real thing).
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.LivingEntity;

public class LivingEntityRenderer {
    /** Whether the entity is drawn upside down; the stand-in draws everything upright. */
    public static boolean m_194453_(LivingEntity e) { return false; }
}
