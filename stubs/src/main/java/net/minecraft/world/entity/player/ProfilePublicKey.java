// Stand-in for a player's chat signing key (host code the mods run in; not the real thing).
package net.minecraft.world.entity.player;

public class ProfilePublicKey {}
