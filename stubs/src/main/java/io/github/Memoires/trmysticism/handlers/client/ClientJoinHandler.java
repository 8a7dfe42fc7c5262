// Stand-in for an add-on host mod's join greeting (host code the mods run in; not the real thing).
package io.github.Memoires.trmysticism.handlers.client;

import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ClientJoinHandler {
    @SubscribeEvent
    public static void onPlayerJoin(ClientPlayerNetworkEvent.LoggingIn event) {
        event.getPlayer().m_5661_(Component.m_237115_("message.join.welcome"), false);
    }
}
