// Stand-in for the host mod's preset slot assignment; no skill id clears the slot (host code the mods run in; not the real thing).
package com.github.manasmods.tensura.network.play2server.skill;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.tensura.capability.skill.TensuraSkillCapability;
import com.github.manasmods.tensura.network.TensuraNetwork;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public record RequestPresetSlotChangePacket(int slot, int preset, ResourceLocation skillId) implements TensuraNetwork.Message {
    public RequestPresetSlotChangePacket(int slot, int preset) { this(slot, preset, null); }

    // Only a skill the player has learned may be put in a slot.
    @Override
    public void handle(ServerPlayer sender) {
        ManasSkill skill = skillId == null ? null : SkillAPI.getSkillRegistry().getValue(skillId);
        if (skill != null && SkillAPI.getSkillsFrom(sender).getSkill(skill).isEmpty()) return;
        TensuraSkillCapability.getFrom(sender).ifPresent(c -> c.presets[preset][slot] = skill);
    }
}
