// Stand-in for the host mod's skill class and its tiers (host code the mods run in; not the real thing).
package com.github.manasmods.tensura.ability.skill;

import com.github.manasmods.tensura.ability.TensuraSkill;
import net.minecraft.ChatFormatting;

public class Skill extends TensuraSkill {
    private final SkillType type;

    public Skill(SkillType type) { this.type = type; }

    public SkillType getType() { return type; }

    public enum SkillType {
        RESISTANCE(ChatFormatting.DARK_GREEN), COMMON(ChatFormatting.GRAY), INTRINSIC(ChatFormatting.GREEN),
        EXTRA(ChatFormatting.AQUA), UNIQUE(ChatFormatting.YELLOW), ULTIMATE(ChatFormatting.RED);

        private final ChatFormatting color;

        SkillType(ChatFormatting color) { this.color = color; }

        public ChatFormatting getChatFormatting() { return color; }
        public String getNamespace() { return name().toLowerCase(java.util.Locale.ROOT); }
    }
}
