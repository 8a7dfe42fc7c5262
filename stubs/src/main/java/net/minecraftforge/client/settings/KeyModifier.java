// Stand-in for Forge's key binding modifiers (host code the mods run in; not the real thing).
package net.minecraftforge.client.settings;

public enum KeyModifier { CONTROL, SHIFT, ALT, NONE }
