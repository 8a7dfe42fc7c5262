// Stand-in for the skill library's skill type (host code the mods run in; not the real thing).
package com.github.manasmods.manascore.api.skills;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingAttackEvent;

public class ManasSkill {
    public ResourceLocation getRegistryName() { return SkillAPI.getSkillRegistry().getKey(this); }

    public ManasSkillInstance createDefaultInstance() { return new ManasSkillInstance(this); }

    private String key() {
        ResourceLocation id = getRegistryName();
        return id == null ? null : id.m_135827_() + ".skill." + id.m_135815_();
    }

    public MutableComponent getName() { return key() == null ? null : Component.m_237115_(key()); }

    public MutableComponent getSkillDescription() { return Component.m_237115_(key() + ".description"); }

    public ResourceLocation getSkillIcon() {
        ResourceLocation id = getRegistryName();
        return id == null ? null : ResourceLocation.m_214293_(id.m_135827_(), "textures/skill/" + id.m_135815_() + ".png");
    }

    public int getMaxMastery() { return 100; }

    public boolean canBeToggled(ManasSkillInstance instance, LivingEntity entity) { return false; }

    public boolean canInteractSkill(ManasSkillInstance instance, LivingEntity entity) { return true; }

    public void onPressed(ManasSkillInstance instance, LivingEntity entity) { }

    public void onBeingDamaged(ManasSkillInstance instance, LivingAttackEvent event) { }
}
