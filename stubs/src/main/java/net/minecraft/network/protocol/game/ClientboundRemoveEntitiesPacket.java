// Stand-in for the entity removal packet (host code the mods run in; not the real thing).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public record ClientboundRemoveEntitiesPacket(int... ids) implements Packet<Object> {}
