// Stand-in for Direction, the six block faces (host code the mods run in; not the real thing).
package net.minecraft.core;

public enum Direction { DOWN, UP, NORTH, SOUTH, WEST, EAST }
