// Stand-in for the host mod's status effects (host code the mods run in; not the real thing).
package com.github.manasmods.tensura.registry.effects;

import java.util.function.Supplier;
import net.minecraft.world.effect.MobEffect;

public class TensuraMobEffects {
    public static final Supplier<MobEffect> MAGIC_INTERFERENCE = effect(), INSANITY = effect(), FEAR = effect(),
            FRAGILITY = effect(), PARALYSIS = effect(), ANTI_SKILL = effect();

    private static Supplier<MobEffect> effect() {
        MobEffect effect = new MobEffect() { };
        return () -> effect;
    }
}
