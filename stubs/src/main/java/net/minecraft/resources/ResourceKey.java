// Stand-in for ResourceKey, a typed id such as a dimension's (host code the mods run in; not the real thing).
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
    public ResourceLocation m_135782_() { return location; }
}
