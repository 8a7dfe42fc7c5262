// Stand-in for a particle kind (host code the mods run in; not the real thing).
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public record ParticleOptions(ResourceLocation id) {}
