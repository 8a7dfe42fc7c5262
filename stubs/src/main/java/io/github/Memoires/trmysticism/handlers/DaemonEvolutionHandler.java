// Stand-in for an add-on host mod's daemon evolution tracking (host code the mods run in; not the real thing).
package io.github.Memoires.trmysticism.handlers;

import com.github.manasmods.tensura.capability.race.ITensuraPlayerCapability;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.race.Race;
import java.util.List;
import net.minecraft.world.entity.player.Player;

public class DaemonEvolutionHandler {
    // After a race change, tracks the first next evolution, or none (null) when there is none.
    public static void trackNextEvolution(Player player) {
        ITensuraPlayerCapability cap = TensuraPlayerCapability.getFrom(player).orElse(null);
        Race race = TensuraPlayerCapability.getRace(player);
        if (cap == null || race == null) return;
        List<Race> next = race.getNextEvolutions(player);
        cap.setTrackedEvolution(player, next.isEmpty() ? null : next.get(0));
    }
}
