// Stand-in for a player's abilities (host code the mods run in; not the real thing).
package net.minecraft.world.entity.player;

public class Abilities {
    /** Flying now; allowed to fly. */
    public boolean f_35935_, f_35936_;
}
