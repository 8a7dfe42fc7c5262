// Stand-in for the host mod's race registry, with a few races and their evolutions (host code the mods run in; not the real thing).
package com.github.manasmods.tensura.registry.race;

import com.github.manasmods.tensura.race.Race;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;

public class TensuraRaces {
    private static final IForgeRegistry<Race> RACES = new ForgeRegistry<>(new ResourceLocation("tensura:races"));
    public static final Supplier<IForgeRegistry<Race>> RACE_REGISTRY = () -> RACES;

    static {
        // human -> enlightened human or ogre; the evolved races evolve no further.
        Race human = race("human", 0), enlightened = race("enlightened_human", 1000), ogre = race("ogre", 5000);
        human.nextEvolutions.add(enlightened);
        human.nextEvolutions.add(ogre);
        ogre.size = 1.5F;
    }

    private static Race race(String name, double evolutionEP) {
        Race race = new Race();
        race.evolutionEP = evolutionEP;
        RACES.register(new ResourceLocation("tensura", name), race);
        return race;
    }
}
