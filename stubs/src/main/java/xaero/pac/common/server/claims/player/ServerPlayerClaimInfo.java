// Stand-in for the claims mod API: claim summary read from the manager's stored claims (host code the mods run in; not the real thing).
package xaero.pac.common.server.claims.player;

import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;
import xaero.pac.common.claims.player.api.IPlayerChunkClaimAPI;
import xaero.pac.common.claims.player.api.IPlayerDimensionClaimsAPI;
import xaero.pac.common.server.claims.player.api.IServerPlayerClaimInfoAPI;
import xaero.pac.common.server.player.config.api.IPlayerConfigAPI;
import xaero.pac.common.server.player.config.api.PlayerConfigOptions;

// Sub-configs are not modelled: every sub-config index or id answers with the main name and color.
public class ServerPlayerClaimInfo implements IServerPlayerClaimInfoAPI {
    private final UUID playerId;
    private final IPlayerConfigAPI config;
    private final Map<ResourceLocation, Map<Long, IPlayerChunkClaimAPI>> claims;
    private String username;

    public ServerPlayerClaimInfo(UUID playerId, IPlayerConfigAPI config, Map<ResourceLocation, Map<Long, IPlayerChunkClaimAPI>> claims) {
        this.playerId = playerId;
        this.config = config;
        this.claims = claims;
        this.username = playerId.toString();
    }

    public void setPlayerUsername(String username) { this.username = username; }

    private int count(Map<Long, IPlayerChunkClaimAPI> dim) {
        return dim == null ? 0 : (int) dim.values().stream().filter(c -> c.getPlayerId().equals(playerId)).count();
    }

    public int getClaimCount() { return claims.values().stream().mapToInt(this::count).sum(); }

    public int getForceloadCount() { return 0; } // nothing is forceloaded here

    public UUID getPlayerId() { return playerId; }

    public String getPlayerUsername() { return username; }

    public String getClaimsName() { return config.get(PlayerConfigOptions.CLAIMS_NAME); }

    /**
     * The color comes from the UUID's hash masked to 24 bits, not from a config option as in the
     * claims mod, so it cannot be changed.
     */
    public int getClaimsColor() { return playerId.hashCode() & 0xFFFFFF; }

    public String getClaimsName(int subConfigIndex) { return getClaimsName(); }

    public Integer getClaimsColor(int subConfigIndex) { return getClaimsColor(); }

    public String getClaimsName(String subConfigId) { return getClaimsName(); }

    public Integer getClaimsColor(String subConfigId) { return getClaimsColor(); }

    public Stream<Map.Entry<ResourceLocation, IPlayerDimensionClaimsAPI>> getStream() {
        return claims.keySet().stream().filter(d -> getDimension(d) != null).map(d -> Map.entry(d, getDimension(d)));
    }

    public IPlayerDimensionClaimsAPI getDimension(ResourceLocation dim) {
        return count(claims.get(dim)) == 0 ? null : () -> count(claims.get(dim));
    }
}
