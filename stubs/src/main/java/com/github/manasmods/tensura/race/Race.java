// Stand-in for the host mod's race: speeds, size, EP needed to evolve, next evolutions (host code the mods run in; not the real thing).
package com.github.manasmods.tensura.race;

import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.registry.race.TensuraRaces;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

/**
 * Default speeds and size; evolution progress is player EP as a percentage of evolutionEP, capped
 * at 100, and 100 when evolutionEP is not positive.
 */
public class Race {
    public double movementSpeed = 0.1, sprintSpeed = 0.13, evolutionEP = 1000;
    public float size = 1;
    public final List<Race> nextEvolutions = new ArrayList<>();

    public MutableComponent getName() {
        ResourceLocation id = TensuraRaces.RACE_REGISTRY.get().getKey(this);
        return id == null ? Component.m_237113_(getClass().getSimpleName())
                : Component.m_237115_(id.m_135827_() + ".race." + id.m_135815_());
    }

    public double getMovementSpeed() { return movementSpeed; }
    public double getSprintSpeed() { return sprintSpeed; }
    public List<Race> getNextEvolutions(Player player) { return nextEvolutions; }

    public double getEvolutionPercentage(Player player) {
        return evolutionEP <= 0 ? 100 : Math.min(100, TensuraEPCapability.getEP(player) * 100 / evolutionEP);
    }

    public List<Component> getRequirementsForRendering(Player player) {
        return List.of(Component.m_237110_("tensura.evolution_menu.ep_requirement", new Object[]{(long) evolutionEP}));
    }
}
