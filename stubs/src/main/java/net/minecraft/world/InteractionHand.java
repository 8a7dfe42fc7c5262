// Stand-in for the two hands (host code the mods run in; not the real thing).
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
