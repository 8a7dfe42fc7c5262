// Stand-in for the claims mod API entry point: claims and configs per server, saved with the world (host code the mods run in; not the real thing).
package xaero.pac.common.server.api;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.saveddata.SavedData;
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
    private final Store store;

    private OpenPACServerAPI(MinecraftServer server) {
        store = server.m_129783_().m_8895_().m_164861_(this::load, Store::new, "openpartiesandclaims");
    }

    public static OpenPACServerAPI get(MinecraftServer server) {
        return BY_SERVER.computeIfAbsent(server, OpenPACServerAPI::new);
    }

    /** The claims and claim names in the world's data folder, written when the world saves. */
    private final class Store extends SavedData {
        public CompoundTag m_7176_(CompoundTag tag) {
            ListTag list = new ListTag();
            claims.byDim.forEach((dim, chunks) -> chunks.forEach((key, claim) -> {
                CompoundTag c = new CompoundTag();
                c.m_128359_("dim", dim.toString());
                c.m_128356_("chunk", key);
                c.m_128362_("owner", claim.getPlayerId());
                c.m_128405_("sub", claim.getSubConfigIndex());
                list.add(c);
            }));
            tag.m_128365_("claims", list);
            ListTag names = new ListTag();
            configs.forEach((owner, config) -> {
                if (config.get(PlayerConfigOptions.CLAIMS_NAME) == null) return;
                CompoundTag n = new CompoundTag();
                n.m_128362_("owner", owner);
                n.m_128359_("name", config.get(PlayerConfigOptions.CLAIMS_NAME));
                names.add(n);
            });
            tag.m_128365_("names", names);
            return tag;
        }
    }

    private Store load(CompoundTag tag) {
        for (Tag t : tag.m_128437_("claims", 10)) {
            CompoundTag c = (CompoundTag) t;
            claims.dim(new ResourceLocation(c.m_128461_("dim"))).put(c.m_128454_("chunk"), new Claim(c.m_128342_("owner"), c.m_128451_("sub")));
        }
        for (Tag t : tag.m_128437_("names", 10))
            ((Config) configManager.getLoadedConfig(((CompoundTag) t).m_128342_("owner"))).values.put(PlayerConfigOptions.CLAIMS_NAME, ((CompoundTag) t).m_128461_("name"));
        return new Store();
    }

    public IServerClaimsManagerAPI getServerClaimsManager() { return claims; }

    public IPlayerConfigManagerAPI getPlayerConfigs() { return configManager; }

    private final class Config implements IPlayerConfigAPI {
        private final Map<PlayerConfigOptions<?>, Object> values = new ConcurrentHashMap<>();

        public <T> boolean tryToSet(PlayerConfigOptions<T> option, T value) {
            if (value == null) return false;
            values.put(option, value);
            store.m_77762_();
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

        /**
         * fromX and fromZ are ignored here and in tryToUnclaim, and no distance or claim-limit
         * check is made, so TAKEN_BY_OTHER is the only refusal, unlike the claims mod, which can
         * also refuse chunks that are too far away or beyond a player's limit.
         */
        public synchronized ClaimResult<IPlayerChunkClaimAPI> tryToClaim(ResourceLocation dim, UUID owner, int subConfigIndex,
                int fromX, int fromZ, int x, int z, boolean replace) {
            IPlayerChunkClaimAPI old = dim(dim).get(key(x, z));
            if (old != null && !old.getPlayerId().equals(owner) && !replace) return new ClaimResult<>(old, Type.TAKEN_BY_OTHER);
            Claim claim = new Claim(owner, subConfigIndex);
            dim(dim).put(key(x, z), claim);
            store.m_77762_();
            return new ClaimResult<>(claim, Type.CLAIMED);
        }

        public synchronized ClaimResult<IPlayerChunkClaimAPI> tryToUnclaim(ResourceLocation dim, UUID owner,
                int fromX, int fromZ, int x, int z, boolean replace) {
            IPlayerChunkClaimAPI old = dim(dim).get(key(x, z));
            if (old == null) return new ClaimResult<>(null, Type.NOT_CLAIMED);
            if (!old.getPlayerId().equals(owner) && !replace) return new ClaimResult<>(old, Type.TAKEN_BY_OTHER);
            dim(dim).remove(key(x, z));
            store.m_77762_();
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
