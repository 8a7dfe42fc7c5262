// Stand-in for an add-on host mod's creation skill (host code the mods run in; not the real thing).
package com.github.hvnbael.trnightmare.main.uniques;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.ability.skill.Skill;
import net.minecraft.world.entity.LivingEntity;

public class CreationSkill extends Skill {
    public CreationSkill() { super(SkillType.UNIQUE); }

    // Any mastered user may toggle it (the mods replace this body).
    @Override
    public boolean canBeToggled(ManasSkillInstance instance, LivingEntity living) { return instance.isMastered(); }
}
