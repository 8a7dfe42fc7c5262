// Stand-in for the tab-list update packet (host code the mods run in; not the real thing).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

public record ClientboundPlayerInfoPacket(Action action, ServerPlayer... players) implements Packet<Object> {
    public enum Action { ADD_PLAYER, REMOVE_PLAYER }
}
