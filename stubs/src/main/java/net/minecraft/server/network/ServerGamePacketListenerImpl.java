// Stand-in for a player's server-side connection: it keeps what is sent (host code the mods run in; not the real thing).
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ServerChatEvent;

public class ServerGamePacketListenerImpl {
    public final List<Packet<?>> sent = new ArrayList<>();
    public ServerPlayer f_9743_;

    /**
     * Keeps the packet; a chat line also reaches the chat of the player's client, and a block entity
     * update to the client's own player reaches the client level's block entity.
     */
    public void m_9829_(Packet<?> packet) {
        sent.add(packet);
        Minecraft mc = Minecraft.m_91087_();
        if (packet instanceof ClientboundSystemChatPacket chat && !chat.overlay() && f_9743_ != null)
            mc.f_91065_.chatOf(f_9743_.m_20148_()).m_93785_(chat.content());
        if (packet instanceof ClientboundBlockEntityDataPacket p && f_9743_ != null && mc.f_91074_ != null
                && mc.f_91074_.m_20148_().equals(f_9743_.m_20148_())) {
            BlockEntity be = mc.f_91073_.m_7702_(p.pos());
            if (be != null) be.onDataPacket(new Connection(), p);
        }
    }

    /** A chat line from the player's client: ServerChatEvent, then, unless cancelled, "<name> message" to every player. */
    public void handleChat(String message) {
        ServerChatEvent event = new ServerChatEvent(f_9743_, message, Component.m_237113_(message));
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        Component line = Component.m_237113_("<").m_7220_(f_9743_.m_5446_()).m_7220_(Component.m_237113_("> ")).m_7220_(event.getMessage());
        f_9743_.f_8924_.m_6846_().m_240416_(line, false);
    }
}
