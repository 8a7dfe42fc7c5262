// Stand-in for an add-on host mod's love skill: strikes back at attackers with stacking effects (host code the mods run in; not the real thing).
package com.github.hvnbael.trnightmare.main.uniques;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.registry.effects.TensuraMobEffects;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingAttackEvent;

public class LoveSkill extends Skill {
    public LoveSkill() { super(SkillType.UNIQUE); }

    @Override
    public boolean canBeToggled(ManasSkillInstance instance, LivingEntity living) { return true; }

    // The host's entities keep a set of effects, so stacking only ever adds the effect once.
    protected void applyStackingEffect(LivingEntity entity, MobEffect effect) { entity.effects.add(effect); }

    // Charms every living attacker while toggled (the mods replace this body).
    public void onBeingDamaged(ManasSkillInstance instance, LivingAttackEvent event) {
        if (instance.isToggled() && event.getSource().m_7639_() instanceof LivingEntity attacker)
            applyStackingEffect(attacker, TensuraMobEffects.FEAR.get());
    }
}
