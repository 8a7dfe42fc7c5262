/*
 * Server side of the chat channels. A chat line's prefix names its channel: the prefix is taken
 * off and the message's style insertion is set to the channel's name, which the client's chat
 * tabs filter on; a line with no known prefix is LOCAL. ADMIN lines go to admins only. At login
 * each player is told whether the admin tab is theirs.
 */
package by.milador.chat.server;

import by.milador.chat.Main;
import by.milador.chat.common.enums.VoidChatType;
import by.milador.chat.common.packets.AdminChatPacket;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = Main.MODID)
public class ChatServerEvents {

    @SubscribeEvent
    public static void onServerChat(ServerChatEvent event) {
        String text = event.getRawText();
        VoidChatType type = VoidChatType.LOCAL;
        for (VoidChatType candidate : VoidChatType.values()) {
            if (!candidate.getPrefix().isEmpty() && text.startsWith(candidate.getPrefix())) {
                type = candidate;
                text = text.substring(candidate.getPrefix().length());
                break;
            }
        }
        Style tagged = Style.f_131099_.m_131138_(type.name());
        Component message = Component.m_237113_(text).m_130948_(tagged);
        if (type != VoidChatType.ADMIN) {
            event.setMessage(message);
            return;
        }
        // Admin lines are sent here instead of by the server; the tag sits on the whole line so
        // it comes before any insertion the sender's name carries.
        event.setCanceled(true);
        ServerPlayer sender = event.getPlayer();
        MutableComponent line = Component.m_237113_("<").m_130948_(tagged)
                .m_7220_(sender.m_5446_()).m_7220_(Component.m_237113_("> ")).m_7220_(message);
        for (ServerPlayer player : sender.f_8924_.m_6846_().m_11314_()) {
            if (isAdmin(player)) {
                player.m_213846_(line);
            }
        }
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            new AdminChatPacket(isAdmin(player)).sendToClient(player);
        }
    }

    private static boolean isAdmin(ServerPlayer player) {
        return player.m_20310_(player.f_8924_.m_7022_());
    }
}
