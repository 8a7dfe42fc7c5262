/*
 * Hides a player from the others on the server, or shows them again, using packets sent to each
 * other online player. Each method builds its tab-list packet and its entity packet once, before
 * the loop. It then hands both packets to every player except the target and anyone who holds
 * voidessentials.vanish.bypass according to LuckPermsHelper; the spawn packet that shows the player
 * again goes only to those whose client tracks them. updateVanishStatus only chooses which
 * of the two methods to call.
 */
package by.milador.essentials.server.helpers;

import by.milador.lib.server.helpers.LuckPermsHelper;

import net.minecraft.network.protocol.game.ClientboundAddPlayerPacket;
import net.minecraft.network.protocol.game.ClientboundPlayerInfoPacket;
import net.minecraft.network.protocol.game.ClientboundRemoveEntitiesPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;

public final class VanishHelper {

    private VanishHelper() {}

    public static void hidePlayer(ServerPlayer player) {
        PlayerList list = player.f_8924_.m_6846_();

        // убираем из таба и деспавним у всех кроме себя и bypass
        ClientboundPlayerInfoPacket removeTab =
                new ClientboundPlayerInfoPacket(ClientboundPlayerInfoPacket.Action.REMOVE_PLAYER, new ServerPlayer[]{player});
        // The removal packet lists only this player, built from m_19879_.
        ClientboundRemoveEntitiesPacket despawn =
                new ClientboundRemoveEntitiesPacket(new int[]{player.m_19879_()});

        // The permission is checked per recipient, so bypass holders keep seeing the target in the
        // tab list and in the world.
        for (ServerPlayer other : list.m_11314_()) {
            if (other == player) continue;
            if (LuckPermsHelper.hasPermission(other.m_20148_(), "voidessentials.vanish.bypass")) continue;
            // The tab entry is removed first, then the entity is despawned; showPlayer sends its
            // packets in the reverse pairing.
            other.f_8906_.m_9829_(removeTab);
            other.f_8906_.m_9829_(despawn);
        }
    }

    public static void showPlayer(ServerPlayer player) {
        PlayerList list = player.f_8924_.m_6846_();

        // возвращаем в таб и спавним у всех кроме себя и bypass
        ClientboundPlayerInfoPacket addTab =
                new ClientboundPlayerInfoPacket(ClientboundPlayerInfoPacket.Action.ADD_PLAYER, new ServerPlayer[]{player});
        ClientboundAddPlayerPacket spawn = new ClientboundAddPlayerPacket(player);
        int range = (list.m_11312_() - 1) * 16;

        for (ServerPlayer other : list.m_11314_()) {
            if (other == player) continue;
            if (LuckPermsHelper.hasPermission(other.m_20148_(), "voidessentials.vanish.bypass")) continue;
            // ADD_PLAYER goes out before the spawn packet so the client already has the player's
            // info entry when the entity is spawned.
            other.f_8906_.m_9829_(addTab);
            // Spawned only for players in the same level and within the view distance, as the
            // server's entity tracker would; elsewhere the copy would never be updated or removed.
            double dx = other.m_20185_() - player.m_20185_(), dz = other.m_20189_() - player.m_20189_();
            if (other.m_9236_() == player.m_9236_() && dx * dx + dz * dz <= (double) range * range)
                other.f_8906_.m_9829_(spawn);
        }
    }

    /**
     * True calls hidePlayer and false calls showPlayer. No state is kept here, so calling it twice
     * with the same value sends the same packets again.
     */
    public static void updateVanishStatus(ServerPlayer player, boolean vanished) {
        if (vanished) hidePlayer(player);
        else           showPlayer(player);
    }

}
