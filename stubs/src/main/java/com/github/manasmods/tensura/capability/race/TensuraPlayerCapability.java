// Stand-in for the host mod's player data: race, souls, magicule, aura, awakening, tracked evolution (host code the mods run in; not the real thing).
package com.github.manasmods.tensura.capability.race;

import com.github.manasmods.tensura.race.Race;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class TensuraPlayerCapability implements ITensuraPlayerCapability {
    private static final Map<UUID, TensuraPlayerCapability> CAPS = new HashMap<>();

    public Race race, trackedEvolution;
    public int soulPoints;
    public double magicule, aura, sprintSpeed;
    public boolean trueDemonLord, trueHero;

    // Players only; keyed by entity id, so the client and server views of a player agree (instant sync).
    public static Optional<TensuraPlayerCapability> getFrom(Entity entity) {
        return entity instanceof Player ? Optional.of(CAPS.computeIfAbsent(entity.m_20148_(), k -> new TensuraPlayerCapability())) : Optional.empty();
    }

    public static Race getRace(Entity entity) { return getFrom(entity).map(c -> c.race).orElse(null); }

    public static Race getTrackedEvolution(Player player) { return getFrom(player).map(c -> c.trackedEvolution).orElse(null); }

    public static double getSprintSpeed(Player player) { return getFrom(player).map(c -> c.sprintSpeed).orElse(0.0); }

    @Override
    public void setTrackedEvolution(Player player, Race race) { trackedEvolution = race; }

    // Changing race also resets the sprint speed to the new race's own and drops the tracked evolution.
    public void setRace(Race race) {
        this.race = race;
        this.sprintSpeed = race == null ? 0 : race.getSprintSpeed();
        this.trackedEvolution = null;
    }

    public Race getRace() { return race; }
    public int getSoulPoints() { return soulPoints; }
    public double getMagicule() { return magicule; }
    public double getAura() { return aura; }
    public boolean isTrueDemonLord() { return trueDemonLord; }
    public boolean isTrueHero() { return trueHero; }
}
