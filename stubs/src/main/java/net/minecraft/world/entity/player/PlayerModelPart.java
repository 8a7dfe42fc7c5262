// Stand-in for the toggleable skin layers (host code the mods run in; not the real thing).
package net.minecraft.world.entity.player;

public enum PlayerModelPart { CAPE, HAT }
