// Stand-in for the player spawn packet (host code the mods run in; not the real thing).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.player.Player;

public record ClientboundAddPlayerPacket(Player player) implements Packet<Object> {}
