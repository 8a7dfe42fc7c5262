// Stand-in for Forge's key binding contexts (host code the mods run in; not the real thing).
package net.minecraftforge.client.settings;

public enum KeyConflictContext { UNIVERSAL, GUI, IN_GAME }
