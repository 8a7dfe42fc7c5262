// Stand-in for the host mod's network channel: client-to-server messages run at once on the server's copy of the local player (host code the mods run in; not the real thing).
package com.github.manasmods.tensura.network;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.server.ServerLifecycleHooks;

public class TensuraNetwork {
    public static final TensuraNetwork INSTANCE = new TensuraNetwork();
    public final List<Message> sent = new ArrayList<>();

    public void sendToServer(Message message) {
        sent.add(message);
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        var local = Minecraft.m_91087_().f_91074_;
        ServerPlayer sender = server == null || local == null ? null : server.m_6846_().m_11259_(local.m_20148_());
        if (sender != null) message.handle(sender);
    }

    public interface Message {
        void handle(ServerPlayer sender);
    }
}
