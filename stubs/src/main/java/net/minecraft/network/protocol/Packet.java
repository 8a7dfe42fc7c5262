// Stand-in for a network packet (host code the mods run in; not the real thing).
package net.minecraft.network.protocol;

public interface Packet<T> {}
