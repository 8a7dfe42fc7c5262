// Stand-in for the host mod's player data contract (host code the mods run in; not the real thing).
package com.github.manasmods.tensura.capability.race;

import com.github.manasmods.tensura.race.Race;
import net.minecraft.world.entity.player.Player;

public interface ITensuraPlayerCapability {
    void setTrackedEvolution(Player player, Race race);
}
