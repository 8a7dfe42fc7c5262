// Stand-in for the particle kinds the mods spawn (host code the mods run in; not the real thing).
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public class ParticleTypes {
    public static final ParticleOptions f_123750_ = new ParticleOptions(new ResourceLocation("f_123750_"));
}
