// Stand-in for a player's server-side connection: it keeps what is sent (host code the mods run in; not the real thing).
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;

public class ServerGamePacketListenerImpl {
    public final List<Packet<?>> sent = new ArrayList<>();
    public ServerPlayer f_9743_;

    /** Kept; a block entity update to the client's own player also reaches the client level's block entity. */
    public void m_9829_(Packet<?> packet) {
        sent.add(packet);
        Minecraft mc = Minecraft.m_91087_();
        if (packet instanceof ClientboundBlockEntityDataPacket p && f_9743_ != null && mc.f_91074_ != null
                && mc.f_91074_.m_20148_().equals(f_9743_.m_20148_())) {
            BlockEntity be = mc.f_91073_.m_7702_(p.pos());
            if (be != null) be.onDataPacket(new Connection(), p);
        }
    }
}
