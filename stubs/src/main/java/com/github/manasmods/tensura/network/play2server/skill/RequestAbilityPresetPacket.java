// Stand-in for the host mod's active preset change (host code the mods run in; not the real thing).
package com.github.manasmods.tensura.network.play2server.skill;

import com.github.manasmods.tensura.capability.skill.TensuraSkillCapability;
import com.github.manasmods.tensura.network.TensuraNetwork;
import net.minecraft.server.level.ServerPlayer;

public record RequestAbilityPresetPacket(int preset, boolean reselect) implements TensuraNetwork.Message {
    @Override
    public void handle(ServerPlayer sender) {
        if (preset >= 0 && preset < 9) TensuraSkillCapability.getFrom(sender).ifPresent(c -> c.activePreset = preset);
    }
}
