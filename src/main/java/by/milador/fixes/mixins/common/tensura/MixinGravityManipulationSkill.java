/*
 * Gives GravityManipulationSkill two modes and rewrites its key-press handler through a Mixin
 * overwrite. nextMode wraps around the two modes, and getModeName gives each mode a translated
 * label. canIgnoreCoolDown returns true for any input. onPressed acts only in mode 1. A player
 * under magic interference gets a red message. Otherwise a player who passes two state checks and
 * the magicule check has a pair of ability flags flipped, followed by two further calls and a
 * sound.
 */
package by.milador.fixes.mixins.common.tensura;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.ability.TensuraSkillInstance;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.ability.skill.extra.GravityManipulationSkill;
import com.github.manasmods.tensura.registry.effects.TensuraMobEffects;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(GravityManipulationSkill.class)
public abstract class MixinGravityManipulationSkill extends Skill {

    public MixinGravityManipulationSkill(@NotNull SkillType skillType) {
        super(skillType);
    }

    public int modes() {
        return 2;
    }

    // Cycles between mode 1 and mode 2 in either direction
    public int nextMode(@NotNull LivingEntity entity, @NotNull TensuraSkillInstance instance, boolean reverse) {
        if (reverse) {
            // Reverse from 1 wraps to 2 and otherwise steps down; forward from 2 wraps to 1 and
            // otherwise steps up. Either way the cycle is 1, 2, 1.
            return instance.getMode() == 1 ? 2 : instance.getMode() - 1;
        } else {
            return instance.getMode() == 2 ? 1 : instance.getMode() + 1;
        }
    }

    @NotNull
    public Component getModeName(int mode) {
        return switch (mode) {
            case 1 -> Component.m_237115_("milador.skill.mode.fly");
            case 2 -> Component.m_237115_("milador.skill.mode.reverse_gravity");
            // Any mode other than 1 or 2 falls through to this default component instead of a
            // label.
            default -> Component.m_237119_();
        };
    }

    public boolean canIgnoreCoolDown(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        return true;
    }

    /**
     * Mode 1 toggles flight for the player, unless blocked by magic interference.
     */
    @Overwrite(remap = false)
    public void onPressed(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        // Mode 2 has no case here, so pressing the key in that mode does nothing.
        switch (instance.getMode()) {
            case 1 -> {
                if (entity.m_21023_(TensuraMobEffects.MAGIC_INTERFERENCE.get())) {
                    // Only players are told of the interference; for other entities this branch
                    // does nothing.
                    if (entity instanceof Player player) {
                        player.m_5661_(Component.m_237115_("tensura.skill.magic_interference").m_130948_(Style.f_131099_.m_131140_(ChatFormatting.RED)), true);
                    }
                } else if (entity instanceof Player player) {
                    if (!player.m_5833_() && !player.m_7500_() && !SkillHelper.outOfMagicule(player, instance)) {
                        // The first flag decides the direction, and both flags are always set to
                        // the same value. Mastery is granted only when switching on, so switching
                        // off earns none.
                        if (player.m_150110_().f_35935_) {
                            player.m_150110_().f_35935_ = false;
                            player.m_150110_().f_35936_ = false;
                        } else {
                            this.addMasteryPoint(instance, entity);
                            player.m_150110_().f_35935_ = true;
                            player.m_150110_().f_35936_ = true;
                        }

                        // Follows both branches, so it and the sound run on every successful
                        // toggle.
                        player.m_6885_();
                        player.m_6330_(SoundEvents.f_11871_, SoundSource.PLAYERS, 1.0F, 1.0F);
                    }
                }
            }
        }
    }
}
