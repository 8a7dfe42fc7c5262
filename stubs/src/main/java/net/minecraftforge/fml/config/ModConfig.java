// Stand-in for Forge's mod config types (host code the mods run in; not the real thing).
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type { COMMON, CLIENT, SERVER }
}
