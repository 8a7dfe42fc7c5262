// Stand-in for the host mod's race registry (host code the mods run in; not the real thing).
package com.github.manasmods.tensura.registry.race;

import com.github.manasmods.tensura.race.Race;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;

public class TensuraRaces {
    private static final IForgeRegistry<Race> RACES = new ForgeRegistry<>(new ResourceLocation("tensura:races"));
    public static final Supplier<IForgeRegistry<Race>> RACE_REGISTRY = () -> RACES;
}
