// Stand-in for the host mod's magic class and its kinds (host code the mods run in; not the real thing).
package com.github.manasmods.tensura.ability.magic;

import com.github.manasmods.tensura.ability.TensuraSkill;
import net.minecraft.ChatFormatting;

public class Magic extends TensuraSkill {
    private final MagicType type;

    public Magic(MagicType type) { this.type = type; }

    public MagicType getType() { return type; }

    public enum MagicType {
        SPIRITUAL(ChatFormatting.BLUE), SUMMONING(ChatFormatting.LIGHT_PURPLE);

        private final ChatFormatting color;

        MagicType(ChatFormatting color) { this.color = color; }

        public ChatFormatting getChatFormatting() { return color; }
        public String getNamespace() { return name().toLowerCase(java.util.Locale.ROOT); }
    }
}
