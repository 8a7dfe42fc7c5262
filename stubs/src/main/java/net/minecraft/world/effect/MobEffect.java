// Stand-in for a status effect kind (host code the mods run in; not the real thing).
package net.minecraft.world.effect;

public class MobEffect {}
