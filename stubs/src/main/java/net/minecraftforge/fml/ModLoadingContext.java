// Stand-in for Forge's mod loading context (host code the mods run in; not the real thing).
package net.minecraftforge.fml;

import java.nio.file.Path;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

/** Knows which mod the host is constructing; a registered config is read from config/<modid>-<type>.toml at once. */
public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private String activeNamespace = "minecraft";

    public static ModLoadingContext get() { return INSTANCE; }

    public String getActiveNamespace() { return activeNamespace; }

    /** Host: set before each mod's constructor runs. */
    public void setActiveNamespace(String modId) { activeNamespace = modId; }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        spec.loadOrWrite(Path.of("config", activeNamespace + "-" + type.name().toLowerCase() + ".toml"));
    }
}
