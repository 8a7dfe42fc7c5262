// Stand-in for the claims mod API: one owner's claim summary (host code the mods run in; not the real thing).
package xaero.pac.common.server.claims.player.api;

import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;
import xaero.pac.common.claims.player.api.IPlayerDimensionClaimsAPI;

public interface IServerPlayerClaimInfoAPI {
    int getClaimCount();

    int getForceloadCount();

    UUID getPlayerId();

    String getPlayerUsername();

    String getClaimsName();

    int getClaimsColor();

    String getClaimsName(int subConfigIndex);

    Integer getClaimsColor(int subConfigIndex);

    String getClaimsName(String subConfigId);

    Integer getClaimsColor(String subConfigId);

    Stream<Map.Entry<ResourceLocation, IPlayerDimensionClaimsAPI>> getStream();

    IPlayerDimensionClaimsAPI getDimension(ResourceLocation dim);
}
