// Stand-in for the claims mod API: per-player server data, a mixin target (host code the mods run in; not the real thing).
package xaero.pac.common.server.player.data;

import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.server.level.ServerPlayer;

public class ServerPlayerData {
    private static final Map<ServerPlayer, ServerPlayerData> BY_PLAYER = new WeakHashMap<>();

    /** The data the claims mod keeps for this player while they are online. */
    public static synchronized ServerPlayerData from(ServerPlayer player) {
        return BY_PLAYER.computeIfAbsent(player, p -> new ServerPlayerData());
    }
}
