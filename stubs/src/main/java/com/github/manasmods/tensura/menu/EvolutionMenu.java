// Stand-in for the host mod's evolution menu (host code the mods run in; not the real thing).
package com.github.manasmods.tensura.menu;

import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.registry.menu.TensuraMenuTypes;
import java.util.List;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class EvolutionMenu extends TensuraMenu {
    public EvolutionMenu(int id, Inventory inv, FriendlyByteBuf buf) { this(id, inv); }

    public EvolutionMenu(int id, Inventory inv) { super(TensuraMenuTypes.EVOLUTION_MENU.get(), id, inv); }

    public boolean check() { return TensuraPlayerCapability.getRace(player) != null; }

    // Evolves into the index-th next evolution once its progress is complete.
    public static boolean evolve(Player player, int index) {
        TensuraPlayerCapability cap = TensuraPlayerCapability.getFrom(player).orElse(null);
        if (cap == null || cap.race == null) return false;
        List<Race> next = cap.race.getNextEvolutions(player);
        if (index < 0 || index >= next.size() || next.get(index).getEvolutionPercentage(player) < 100) return false;
        cap.setRace(next.get(index));
        return true;
    }
}
