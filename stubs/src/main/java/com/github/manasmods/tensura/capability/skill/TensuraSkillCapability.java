// Stand-in for the host mod's ability presets: 9 presets of 3 slots (host code the mods run in; not the real thing).
package com.github.manasmods.tensura.capability.skill;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class TensuraSkillCapability {
    private static final Map<UUID, TensuraSkillCapability> CAPS = new HashMap<>();

    public int activePreset;
    public final ManasSkill[][] presets = new ManasSkill[9][3];

    public static Optional<TensuraSkillCapability> getFrom(Entity entity) {
        return entity instanceof Player ? Optional.of(CAPS.computeIfAbsent(entity.m_20148_(), k -> new TensuraSkillCapability())) : Optional.empty();
    }

    public int getActivePreset() { return activePreset; }

    public ManasSkill getSkillInPresetSlot(int preset, int slot) { return presets[preset][slot]; }
}
