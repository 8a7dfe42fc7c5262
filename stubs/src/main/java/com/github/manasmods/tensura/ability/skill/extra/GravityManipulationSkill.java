// Stand-in for the host mod's gravity skill (host code the mods run in; not the real thing).
package com.github.manasmods.tensura.ability.skill.extra;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.ability.skill.Skill;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class GravityManipulationSkill extends Skill {
    public GravityManipulationSkill() {
        super(SkillType.EXTRA);
        magiculeCost = 50;
    }

    // Toggles flight on every press, then cools down for a second (the mods replace this body).
    @Override
    public void onPressed(ManasSkillInstance instance, LivingEntity entity) {
        if (!(entity instanceof Player player) || SkillHelper.outOfMagicule(player, instance)) return;
        boolean fly = !player.m_150110_().f_35935_;
        player.m_150110_().f_35935_ = fly;
        player.m_150110_().f_35936_ = fly;
        player.m_6885_();
        instance.setCoolDown(20);
    }
}
