// Stand-in for the client's connection to the server (host code the mods run in; not the real thing).
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.server.ServerLifecycleHooks;

/** Keeps what the client sends, in order. */
public class ClientPacketListener {
    public final List<Packet<?>> sent = new ArrayList<>();
    public final List<String> chat = new ArrayList<>();
    public final List<String> commands = new ArrayList<>();

    public void m_104955_(Packet<?> packet) { sent.add(packet); }

    /** Sends a chat line: the server handles it from the client's player. */
    public void sendChat(String message) {
        chat.add(message);
        UUID id = Minecraft.m_91087_().f_91074_.m_20148_();
        ServerPlayer sender = ServerLifecycleHooks.getCurrentServer().m_6846_().m_11259_(id);
        if (sender != null) sender.f_8906_.handleChat(message);
    }
}
