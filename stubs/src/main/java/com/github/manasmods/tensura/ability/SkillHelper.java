// Stand-in for the host mod's magicule check (host code the mods run in; not the real thing).
package com.github.manasmods.tensura.ability;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class SkillHelper {
    // Spends the ability's magicule cost; true (and a message) when the entity has too little.
    public static boolean outOfMagicule(LivingEntity entity, ManasSkillInstance instance) {
        double cost = instance.getSkill() instanceof TensuraSkill s ? s.magiculeCost(entity, instance) : 0;
        TensuraPlayerCapability cap = TensuraPlayerCapability.getFrom(entity).orElse(null);
        if (cap == null || cost <= 0) return false;
        if (cap.magicule < cost) {
            if (entity instanceof Player p) p.m_5661_(Component.m_237115_("tensura.skill.lack_magicule"), true);
            return true;
        }
        cap.magicule -= cost;
        return false;
    }
}
