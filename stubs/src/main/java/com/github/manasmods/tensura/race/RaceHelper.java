// Stand-in for the host mod's race rules: awakening and body size (host code the mods run in; not the real thing).
package com.github.manasmods.tensura.race;

import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import net.minecraft.world.entity.player.Player;

public class RaceHelper {
    public static final int AWAKENING_SOULS = 10000;

    // A player with a race and enough souls may awaken once, as true hero or true demon lord.
    public static boolean canAwaken(Player player, boolean trueHero, int souls) {
        TensuraPlayerCapability cap = TensuraPlayerCapability.getFrom(player).orElse(null);
        return cap != null && cap.race != null && !cap.trueHero && !cap.trueDemonLord && cap.soulPoints >= souls;
    }

    public static float getSizeMultiplier(Player player) {
        Race race = TensuraPlayerCapability.getRace(player);
        return race == null ? 1 : race.size;
    }
}
