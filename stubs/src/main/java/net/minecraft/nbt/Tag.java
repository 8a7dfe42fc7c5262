// Stand-in for an NBT value (host code the mods run in; not the real thing).
package net.minecraft.nbt;

public interface Tag {}
