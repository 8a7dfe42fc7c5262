/*
 * Overwrites LoveSkill's damage reaction. While the skill is toggled, a living attacker past a
 * ten-tick gap may receive several stacking effects, followed by a sound and particles. Sources
 * that are not living entities, and instances that are not toggled, leave the event untouched.
 * Every effect goes through the target's own applyStackingEffect, reached by the shadow
 * declaration.
 */
package by.milador.fixes.mixins.common.tnightmare;

import com.github.hvnbael.trnightmare.main.uniques.LoveSkill;
import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.registry.effects.TensuraMobEffects;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingAttackEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(LoveSkill.class)
public abstract class MixinLoveSkill {

    /**
     * Declared abstract only so Mixin binds it to LoveSkill's own method; the stacking rules stay
     * those of the skill.
     */
    @Shadow(remap = false)
    protected abstract void applyStackingEffect(LivingEntity entity, MobEffect effect);

    /**
     * Randomly applies stacking effects to a living attacker while the skill is toggled.
     */
    @Overwrite(remap = false)
    public void onBeingDamaged(ManasSkillInstance instance, LivingAttackEvent event) {
        Entity source = event.getSource().m_7639_();

        // Checked before the toggle, so a missing or non-living source returns at once.
        if (!(source instanceof LivingEntity attacker)) {
            return;
        }

        if (!instance.isToggled()) {
            return;
        }

        long lastHurt = attacker.m_21213_();
        long now = attacker.f_19797_;

        // Only react when more than 10 ticks have passed since the attacker's timestamp, which is
        // kept in the attacker's own tick count
        if (lastHurt + 10 < now) {
            RandomSource random = attacker.m_217043_();

            // Each check draws a new value, so the five rolls are independent. Any number of
            // effects, including none, may land in one hit.
            if (random.m_188501_() < 0.50F) {
                applyStackingEffect(attacker, TensuraMobEffects.INSANITY.get());
            }

            if (random.m_188501_() < 0.50F) {
                applyStackingEffect(attacker, TensuraMobEffects.FEAR.get());
            }

            if (random.m_188501_() < 0.50F) {
                applyStackingEffect(attacker, TensuraMobEffects.FRAGILITY.get());
            }

            if (random.m_188501_() < 0.50F) {
                applyStackingEffect(attacker, TensuraMobEffects.PARALYSIS.get());
            }

            if (random.m_188501_() < 0.05F) {
                applyStackingEffect(attacker, TensuraMobEffects.ANTI_SKILL.get());
            }

            // Sound and particles follow every reaction that passes the time check, even when no
            // effect rolled.
            attacker.m_9236_().m_6263_(null, attacker.m_20185_(), attacker.m_20186_(), attacker.m_20189_(),
                    SoundEvents.f_12323_, SoundSource.PLAYERS, 1.0F, 0.9F);

            // Particles are sent only from a ServerLevel; on any other level only the sound step
            // runs.
            if (attacker.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123750_,
                        attacker.m_20185_(), attacker.m_20186_() + 1, attacker.m_20189_(),
                        10, 0.3, 0.3, 0.3, 0.05);
            }
        }
    }
}
