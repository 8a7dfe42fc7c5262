// Stand-in for the host mod's ability base class (host code the mods run in; not the real thing).
package com.github.manasmods.tensura.ability;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

public class TensuraSkill extends ManasSkill {
    protected double magiculeCost;

    @Override
    public ManasSkillInstance createDefaultInstance() { return new TensuraSkillInstance(this); }

    public int modes() { return 1; }

    // Mode switch key: the next (or previous) mode, wrapping round.
    public int nextMode(LivingEntity entity, TensuraSkillInstance instance, boolean reverse) {
        return reverse ? (instance.getMode() == 1 ? modes() : instance.getMode() - 1) : instance.getMode() % modes() + 1;
    }

    public Component getModeName(int mode) { return Component.m_237119_(); }

    public boolean canIgnoreCoolDown(ManasSkillInstance instance, LivingEntity entity) { return false; }

    public double magiculeCost(LivingEntity entity, ManasSkillInstance instance) { return magiculeCost; }

    // Negative mastery means the ability is still being learned.
    public boolean canBeSlotted(ManasSkillInstance instance) { return instance.getMastery() >= 0; }

    public void addMasteryPoint(ManasSkillInstance instance, LivingEntity entity) {
        if (instance.isMastered()) return;
        instance.setMastery(instance.getMastery() + 1);
        if (instance.isMastered()) instance.onSkillMastered(entity);
    }
}
