// Stand-in for the sound volume categories (host code the mods run in; not the real thing).
package net.minecraft.sounds;

public enum SoundSource { MASTER, PLAYERS }
