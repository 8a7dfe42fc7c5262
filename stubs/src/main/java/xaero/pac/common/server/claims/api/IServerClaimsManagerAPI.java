// Stand-in for the claims mod API: server claims manager (host code the mods run in; not the real thing).
package xaero.pac.common.server.claims.api;

import java.util.UUID;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ChunkPos;
import xaero.pac.common.claims.player.api.IPlayerChunkClaimAPI;
import xaero.pac.common.claims.result.api.ClaimResult;
import xaero.pac.common.server.claims.player.api.IServerPlayerClaimInfoAPI;

public interface IServerClaimsManagerAPI {
    /** fromX/fromZ: the requester's chunk; x/z: the chunk to claim. replace lets it take another owner's chunk. */
    ClaimResult<IPlayerChunkClaimAPI> tryToClaim(ResourceLocation dim, UUID owner, int subConfigIndex,
            int fromX, int fromZ, int x, int z, boolean replace);

    ClaimResult<IPlayerChunkClaimAPI> tryToUnclaim(ResourceLocation dim, UUID owner,
            int fromX, int fromZ, int x, int z, boolean replace);

    IPlayerChunkClaimAPI get(ResourceLocation dim, ChunkPos pos);

    IServerPlayerClaimInfoAPI getPlayerInfo(UUID owner);
}
