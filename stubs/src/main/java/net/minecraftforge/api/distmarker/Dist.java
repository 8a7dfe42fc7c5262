// Stand-in for Forge's physical side marker (host code the mods run in; not the real thing).
package net.minecraftforge.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
