/*
 * Links city chunk claims to the Open Parties and Claims server API. Each method passes
 * level.m_7654_() to OpenPACServerAPI.get, then uses the claims manager or the player configs to
 * act on one chunk or on every chunk a City lists. Claims are made and removed under a UUID owner,
 * in the dimension given by level.m_46472_().m_135782_(). getCityUUID derives a fixed UUID from a
 * city name, and registerCityOwnerLabel writes the city's name into that owner's claim settings.
 * No state is kept between calls.
 */
package by.milador.empires.core.server;

import by.milador.empires.core.common.storage.City;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;

import xaero.pac.common.claims.player.api.IPlayerChunkClaimAPI;
import xaero.pac.common.claims.result.api.ClaimResult;
import xaero.pac.common.server.api.OpenPACServerAPI;
import xaero.pac.common.server.claims.api.IServerClaimsManagerAPI;
import xaero.pac.common.server.claims.player.ServerPlayerClaimInfo;
import xaero.pac.common.server.claims.player.api.IServerPlayerClaimInfoAPI;
import xaero.pac.common.server.player.config.api.IPlayerConfigAPI;
import xaero.pac.common.server.player.config.api.IPlayerConfigManagerAPI;
import xaero.pac.common.server.player.config.api.PlayerConfigOptions;

public class OpacCompatHelper {

    /**
     * Claims one chunk for ownerId with sub-config 0 and no replacement, passing the chunk's
     * f_45578_ and f_45579_ for both coordinate pairs. It returns only the success flag of the
     * result type, so false covers any refusal the claims manager reports.
     */
    public static boolean createClaim(UUID ownerId, ServerLevel level, ChunkPos pos) {
        OpenPACServerAPI api = OpenPACServerAPI.get(level.m_7654_());
        IServerClaimsManagerAPI claims = api.getServerClaimsManager();

        ResourceLocation dim = level.m_46472_().m_135782_();
        ClaimResult<IPlayerChunkClaimAPI> result =
                claims.tryToClaim(dim,ownerId,0,pos.f_45578_,pos.f_45579_,pos.f_45578_,pos.f_45579_, false);

        return result.getResultType().success;
    }

    /**
     * Mirror of createClaim: it unclaims the single chunk for ownerId and reports only whether the
     * result type counts as success.
     */
    public static boolean removeClaim(UUID ownerId, ServerLevel level, ChunkPos pos) {
        OpenPACServerAPI api = OpenPACServerAPI.get(level.m_7654_());
        IServerClaimsManagerAPI claims = api.getServerClaimsManager();

        ResourceLocation dim = level.m_46472_().m_135782_();
        ClaimResult<IPlayerChunkClaimAPI> result =
            claims.tryToUnclaim(dim,ownerId,pos.f_45578_,pos.f_45579_,pos.f_45578_,pos.f_45579_, false);

        return result.getResultType().success;
    }

    /**
     * Unclaims each chunk in city.getClaimedChunks() under city.getId() in this level's dimension.
     * No per-chunk result is returned, and the city's own chunk list is not changed here.
     */
    public static void removeAllClaimsForCity(City city, ServerLevel level) {
        OpenPACServerAPI api = OpenPACServerAPI.get(level.m_7654_());
        IServerClaimsManagerAPI claims = api.getServerClaimsManager();

        ResourceLocation dim = level.m_46472_().m_135782_();

        for(ChunkPos pos : city.getClaimedChunks()) {
            claims.tryToUnclaim(
                    dim,
                    city.getId(),
                    pos.f_45578_,
                    pos.f_45579_,
                    pos.f_45578_,
                    pos.f_45579_,
                    false
            );
        }
    }

    public static boolean isClaimed(ServerLevel level, ChunkPos pos) {
        OpenPACServerAPI api = OpenPACServerAPI.get(level.m_7654_());
        IServerClaimsManagerAPI claims = api.getServerClaimsManager();

        ResourceLocation dim = level.m_46472_().m_135782_();
        // True when the claims manager holds any claim state for the chunk in this dimension,
        // whoever owns it.
        return claims.get(dim, pos) != null;
    }

    public static UUID getCityUUID(String cityName) {
        // Builds a name-based (MD5, version 3) UUID from "city:" plus the name in UTF-8, so the
        // same name always gives the same UUID and a renamed city gets a different one.
        return UUID.nameUUIDFromBytes(("city:" + cityName).getBytes(StandardCharsets.UTF_8));
    }

    public static void registerCityOwnerLabel(ServerLevel level, City city) {
        IPlayerConfigManagerAPI configManager = OpenPACServerAPI.get(level.m_7654_()).getPlayerConfigs();
        IPlayerConfigAPI cityConfig = configManager.getLoadedConfig(city.getId());

        // Sets the claims name option in the config loaded for the city's id to the city's name.
        cityConfig.tryToSet(PlayerConfigOptions.CLAIMS_NAME, city.getName());

        IServerClaimsManagerAPI claims = OpenPACServerAPI.get(level.m_7654_()).getServerClaimsManager();

        IServerPlayerClaimInfoAPI info = claims.getPlayerInfo(city.getId());
        // Only the concrete ServerPlayerClaimInfo has setPlayerUsername; other implementations
        // keep their username.
        if (info instanceof ServerPlayerClaimInfo spi) {
            spi.setPlayerUsername(city.getName());
        }
    }
}
