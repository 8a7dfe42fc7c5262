/*
 * Tells each player who logs in where skins and capes come from, as the server config says.
 */
package by.milador.skins.server;

import by.milador.skins.Config;
import by.milador.skins.packets.SkinCapePacket;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class SkinSourceSender {
    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            new SkinCapePacket(Config.type.get(), Config.endpoint.get(), Config.useUuid.get(), Config.timeoutMs.get()).sendToClient(player);
        }
    }
}
