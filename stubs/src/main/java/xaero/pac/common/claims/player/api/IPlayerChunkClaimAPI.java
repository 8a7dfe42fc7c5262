// Stand-in for the claims mod API: one claimed chunk (host code the mods run in; not the real thing).
package xaero.pac.common.claims.player.api;

import java.util.UUID;

public interface IPlayerChunkClaimAPI {
    UUID getPlayerId();

    int getSubConfigIndex();
}
