// Stand-in for the skill library's learned-skill record (host code the mods run in; not the real thing).
package com.github.manasmods.manascore.api.skills;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingAttackEvent;

public class ManasSkillInstance {
    private final ManasSkill skill;
    private int mastery, mode = 1, coolDown;
    private boolean toggled, dirty;

    public ManasSkillInstance(ManasSkill skill) { this.skill = skill; }

    public ManasSkill getSkill() { return skill; }
    public int getMastery() { return mastery; }
    public void setMastery(int mastery) { this.mastery = mastery; markDirty(); }
    public int getMaxMastery() { return skill.getMaxMastery(); }
    public boolean isMastered() { return mastery >= getMaxMastery(); }
    public int getMode() { return mode; }
    public void setMode(int mode) { this.mode = mode; markDirty(); }
    public boolean isToggled() { return toggled; }
    public void setToggled(boolean toggled) { this.toggled = toggled; markDirty(); }
    public boolean canBeToggled(LivingEntity entity) { return skill.canBeToggled(this, entity); }
    public boolean canInteractSkill(LivingEntity entity) { return skill.canInteractSkill(this, entity); }
    public void onPressed(LivingEntity entity) { skill.onPressed(this, entity); }
    public void onBeingDamaged(LivingAttackEvent event) { skill.onBeingDamaged(this, event); }
    public int getCoolDown() { return coolDown; }
    public void setCoolDown(int coolDown) { this.coolDown = coolDown; markDirty(); }
    public boolean isDirty() { return dirty; }
    public void markDirty() { dirty = true; }
    public void resetDirty() { dirty = false; }

    // Called once when mastery first reaches the maximum.
    public void onSkillMastered(LivingEntity entity) {
        markDirty();
    }
}
