// Stand-in for a network connection (host code the mods run in; not the real thing).
package net.minecraft.network;

public class Connection {}
