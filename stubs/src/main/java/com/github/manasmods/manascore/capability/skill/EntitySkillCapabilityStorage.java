// Stand-in for the skill library's skill storage of one entity (host code the mods run in; not the real thing).
package com.github.manasmods.manascore.capability.skill;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import java.util.Collection;
import java.util.HashMap;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

public class EntitySkillCapabilityStorage implements InternalSkillStorage {
    private final HashMap<ResourceLocation, ManasSkillInstance> skillInstances = new HashMap<>();

    @Override
    public Collection<ManasSkillInstance> getLearnedSkills() { return skillInstances.values(); }

    public Optional<ManasSkillInstance> getSkill(ManasSkill skill) {
        return Optional.ofNullable(skillInstances.get(skill.getRegistryName()));
    }

    public boolean learnSkill(ManasSkill skill) {
        if (skillInstances.containsKey(skill.getRegistryName())) return false;
        ManasSkillInstance instance = skill.createDefaultInstance();
        instance.markDirty();
        skillInstances.put(skill.getRegistryName(), instance);
        return true;
    }

    public boolean forgetSkill(ManasSkill skill) { return skillInstances.remove(skill.getRegistryName()) != null; }
}
