// Stand-in for an add-on host mod's race ids, each registered as a plain race (host code the mods run in; not the real thing).
package com.github.hvnbael.trnightmare.registry.main;

import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.registry.race.TensuraRaces;
import net.minecraft.resources.ResourceLocation;

public class NightmareRaces {
    public static final ResourceLocation LESSER_GIANT_CLAN = race("lesser_giant_clan"), GIANT_DANCER = race("giant_dancer"),
            GIANT_WARRIOR = race("giant_warrior"), MUTANT_GIANT = race("mutant_giant"), ONE_EYED_GOD = race("one_eyed_god"),
            GOD_OF_EARTH = race("god_of_earth"), BIG_CUTIE = race("big_cutie"), EARTHSHAKER_DANCER = race("earthshaker_dancer"),
            GIANT_QUEEN = race("giant_queen"), GIANT_ELDER = race("giant_elder"), GIANT_KING = race("giant_king"),
            FANG_OF_EARTH = race("fang_of_earth");

    // Loading the class registers the races.
    public static void register() { }

    private static ResourceLocation race(String name) {
        ResourceLocation id = ResourceLocation.m_214293_("trnightmare", name);
        TensuraRaces.RACE_REGISTRY.get().register(id, new Race());
        return id;
    }
}
