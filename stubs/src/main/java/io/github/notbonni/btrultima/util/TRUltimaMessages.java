// Stand-in for an add-on host mod's join messages (host code the mods run in; not the real thing).
package io.github.notbonni.btrultima.util;

import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class TRUltimaMessages {
    public static class ClientEvents {
        @SubscribeEvent
        public static void onPlayerJoin(ClientPlayerNetworkEvent.LoggingIn event) {
            event.getPlayer().m_5661_(Component.m_237115_("message.join.notice"), false);
        }
    }
}
