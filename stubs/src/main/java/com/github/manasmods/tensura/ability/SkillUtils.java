// Stand-in for the host mod's ability id helper (host code the mods run in; not the real thing).
package com.github.manasmods.tensura.ability;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import net.minecraft.resources.ResourceLocation;

public class SkillUtils {
    public static ResourceLocation getSkillId(ManasSkill skill) { return skill == null ? null : skill.getRegistryName(); }
}
