// Stand-in for the claims mod API entry point: claims and configs per server (host code the mods run in; not the real thing).
package xaero.pac.common.server.api;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.ChunkPos;
import xaero.pac.common.claims.player.api.IPlayerChunkClaimAPI;
import xaero.pac.common.claims.result.api.ClaimResult;
import xaero.pac.common.claims.result.api.ClaimResult.Type;
import xaero.pac.common.server.claims.api.IServerClaimsManagerAPI;
import xaero.pac.common.server.claims.player.ServerPlayerClaimInfo;
import xaero.pac.common.server.claims.player.api.IServerPlayerClaimInfoAPI;
import xaero.pac.common.server.player.config.api.IPlayerConfigAPI;
import xaero.pac.common.server.player.config.api.IPlayerConfigManagerAPI;
import xaero.pac.common.server.player.config.api.PlayerConfigOptions;

public final class OpenPACServerAPI {
    private static final Map<MinecraftServer, OpenPACServerAPI> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());

    private final Map<UUID, Config> configs = new ConcurrentHashMap<>();
    private final IPlayerConfigManagerAPI configManager = owner -> configs.computeIfAbsent(owner, k -> new Config());
    private final Claims claims = new Claims();

    private OpenPACServerAPI() {}

    public static OpenPACServerAPI get(MinecraftServer server) {
        return BY_SERVER.computeIfAbsent(server, s -> new OpenPACServerAPI());
    }

    public IServerClaimsManagerAPI getServerClaimsManager() { return claims; }

    public IPlayerConfigManagerAPI getPlayerConfigs() { return configManager; }

    private static final class Config implements IPlayerConfigAPI {
        private final Map<PlayerConfigOptions<?>, Object> values = new ConcurrentHashMap<>();

        public <T> boolean tryToSet(PlayerConfigOptions<T> option, T value) {
            if (value == null) return false;
            values.put(option, value);
            return true;
        }

        @SuppressWarnings("unchecked")
        public <T> T get(PlayerConfigOptions<T> option) { return (T) values.get(option); }
    }

    private record Claim(UUID getPlayerId, int getSubConfigIndex) implements IPlayerChunkClaimAPI {}

    private final class Claims implements IServerClaimsManagerAPI {
        // dimension -> chunk key (x, z packed) -> claim
        private final Map<ResourceLocation, Map<Long, IPlayerChunkClaimAPI>> byDim = new ConcurrentHashMap<>();
        private final Map<UUID, ServerPlayerClaimInfo> infos = new ConcurrentHashMap<>();

        private static long key(int x, int z) { return ((long) x << 32) | (z & 0xFFFFFFFFL); }

        private Map<Long, IPlayerChunkClaimAPI> dim(ResourceLocation dim) {
            return byDim.computeIfAbsent(dim, d -> new ConcurrentHashMap<>());
        }

        public synchronized ClaimResult<IPlayerChunkClaimAPI> tryToClaim(ResourceLocation dim, UUID owner, int subConfigIndex,
                int fromX, int fromZ, int x, int z, boolean replace) {
            IPlayerChunkClaimAPI old = dim(dim).get(key(x, z));
            if (old != null && !old.getPlayerId().equals(owner) && !replace) return new ClaimResult<>(old, Type.TAKEN_BY_OTHER);
            Claim claim = new Claim(owner, subConfigIndex);
            dim(dim).put(key(x, z), claim);
            return new ClaimResult<>(claim, Type.CLAIMED);
        }

        public synchronized ClaimResult<IPlayerChunkClaimAPI> tryToUnclaim(ResourceLocation dim, UUID owner,
                int fromX, int fromZ, int x, int z, boolean replace) {
            IPlayerChunkClaimAPI old = dim(dim).get(key(x, z));
            if (old == null) return new ClaimResult<>(null, Type.NOT_CLAIMED);
            if (!old.getPlayerId().equals(owner) && !replace) return new ClaimResult<>(old, Type.TAKEN_BY_OTHER);
            dim(dim).remove(key(x, z));
            return new ClaimResult<>(null, Type.UNCLAIMED);
        }

        public IPlayerChunkClaimAPI get(ResourceLocation dim, ChunkPos pos) {
            return dim(dim).get(key(pos.f_45578_, pos.f_45579_));
        }

        public IServerPlayerClaimInfoAPI getPlayerInfo(UUID owner) {
            return infos.computeIfAbsent(owner, o -> new ServerPlayerClaimInfo(o, configManager.getLoadedConfig(o), byDim));
        }
    }
}
