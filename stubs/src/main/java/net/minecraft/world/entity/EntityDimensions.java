// Stand-in for an entity's size (host code the mods run in; not the real thing).
package net.minecraft.world.entity;

public record EntityDimensions(float width, float height, boolean fixed) {}
