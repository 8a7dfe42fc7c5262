// Stand-in for the client command packet (host code the mods run in; not the real thing).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public record ServerboundClientCommandPacket(Action action) implements Packet<Object> {
    public enum Action { REQUEST_STATS }
}
