// Stand-in for the sounds the mods play (named by the ids they use) (host code the mods run in; not the real thing).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11871_ = new SoundEvent(new ResourceLocation("f_11871_"));
    public static final SoundEvent f_12016_ = new SoundEvent(new ResourceLocation("f_12016_"));
    public static final SoundEvent f_12275_ = new SoundEvent(new ResourceLocation("f_12275_"));
    public static final SoundEvent f_12323_ = new SoundEvent(new ResourceLocation("f_12323_"));
    public static final SoundEvent f_12490_ = new SoundEvent(new ResourceLocation("f_12490_"));
}
