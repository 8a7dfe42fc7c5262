// Stand-in for a sound kind (host code the mods run in; not the real thing).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public record SoundEvent(ResourceLocation location) {}
