/*
 * Holds every city by id as one piece of overworld saved data. Cities are written to NBT in save
 * and rebuilt by load through City's full constructor; each city's dirty callback marks this data
 * dirty, so any change to a city is written on the next save.
 */
package by.milador.empires.core.server.storage.repo;

import by.milador.empires.core.common.storage.City;
import by.milador.empires.core.common.storage.CityPlayer;
import by.milador.empires.core.common.storage.CityRole;
import by.milador.empires.core.common.storage.MarketOffer;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * One saved-data object holds every city, and each city reports its own changes back through the
 * dirty callback.
 */
public class CityRepository extends SavedData {
    /**
     * Key under which the overworld's data storage keeps this data.
     */
    private static final String NAME = "voidempires_cities";

    /**
     * Insertion order is kept, which fixes the order cities are saved in and which city cityAt
     * finds first.
     */
    private final Map<UUID, City> cities = new LinkedHashMap<>();

    /**
     * Fetches the data from the overworld's storage, reading it with load or creating an empty
     * repository when none exists yet.
     */
    public static CityRepository get(MinecraftServer server) {
        return server.m_129783_().m_8895_().m_164861_(CityRepository::load, CityRepository::new, NAME);
    }

    @Nullable
    public City get(UUID cityId) {
        // A null id gives null without a map lookup.
        return cityId == null ? null : cities.get(cityId);
    }

    public Collection<City> all() {
        // Read-only view over the live map: callers cannot add or remove cities through it, but
        // they see later changes.
        return Collections.unmodifiableCollection(cities.values());
    }

    /**
     * The city whose claimed chunks hold chunk, or null.
     */
    @Nullable
    public City cityAt(@Nullable ChunkPos chunk) {
        // A null chunk, as for a player whose last chunk is not yet known, matches no city.
        if (chunk == null) return null;
        // Linear scan of all cities. If two cities claimed the same chunk, the one added first
        // would be returned.
        for (City city : cities.values()) {
            if (city.isClaimed(chunk)) return city;
        }
        return null;
    }

    public void add(City city) {
        // The callback is set before the city is stored so its later changes mark this data dirty.
        // A city with an id already present replaces the old entry.
        city.setDirtyCallback(this::m_77762_);
        cities.put(city.getId(), city);
        m_77762_();
    }

    /**
     * Writes each city as one compound into a list under Cities.
     */
    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (City city : cities.values()) list.add(saveCity(city));
        tag.m_128365_("Cities", list);
        return tag;
    }

    /**
     * Rebuilds the repository from a saved tag and hooks each city's dirty callback, without
     * marking the data dirty, since it matches what is on disk.
     */
    public static CityRepository load(CompoundTag tag) {
        CityRepository repo = new CityRepository();
        // Reads only compound entries, the form saveCity writes.
        ListTag list = tag.m_128437_("Cities", 10);
        for (int i = 0; i < list.size(); i++) {
            City city = loadCity(list.m_128728_(i));
            city.setDirtyCallback(repo::m_77762_);
            repo.cities.put(city.getId(), city);
        }
        return repo;
    }

    /**
     * Writes the scalar fields first, then one list or compound for each collection the city
     * holds.
     */
    private static CompoundTag saveCity(City city) {
        CompoundTag tag = new CompoundTag();
        tag.m_128362_("Id", city.getId());
        tag.m_128359_("Name", city.getName());
        tag.m_128405_("CenterX", city.getCenterChunk().f_45578_);
        tag.m_128405_("CenterZ", city.getCenterChunk().f_45579_);
        tag.m_128379_("Safety", city.isSafety());
        tag.m_128379_("MaintenancePaid", city.isMaintenancePaid());
        tag.m_128356_("LastCheckDay", city.getLastCheckDay());
        tag.m_128356_("Budget", city.getBudget());
        // The tax percent is stored as a double and the market version as a long.
        tag.m_128347_("MarketTaxPercent", city.getMarketTaxPercent());
        tag.m_128356_("MarketVersion", city.getMarketVersion());

        // Each role keeps its name, whether it can be removed, its tax share and its permission
        // names.
        ListTag roles = new ListTag();
        for (CityRole role : city.getRoles().values()) {
            CompoundTag r = new CompoundTag();
            r.m_128359_("Name", role.getName());
            r.m_128379_("Removable", role.isRemovable());
            r.m_128347_("TaxShare", role.getTaxShare());
            r.m_128365_("Perms", strings(role.getPerms()));
            roles.add(r);
        }
        tag.m_128365_("Roles", roles);

        ListTag members = new ListTag();
        // Maps each member's UUID to the set of role names they hold.
        for (var e : city.getPlayerRoles().entrySet()) {
            CompoundTag m = new CompoundTag();
            m.m_128362_("Player", e.getKey());
            m.m_128365_("Roles", strings(e.getValue()));
            members.add(m);
        }
        tag.m_128365_("PlayerRoles", members);

        ListTag chunks = new ListTag();
        for (ChunkPos pos : city.getClaimedChunks()) {
            CompoundTag c = new CompoundTag();
            c.m_128405_("X", pos.f_45578_);
            c.m_128405_("Z", pos.f_45579_);
            chunks.add(c);
        }
        tag.m_128365_("ClaimedChunks", chunks);

        ListTag offers = new ListTag();
        // Offers use MarketOffer's own save format, the same one the market packets send to
        // clients.
        for (MarketOffer offer : city.getMarketOffers().values()) offers.add(offer.save());
        tag.m_128365_("MarketOffers", offers);

        ListTag payouts = new ListTag();
        for (var e : city.getPendingPayouts().entrySet()) {
            CompoundTag p = new CompoundTag();
            p.m_128362_("Player", e.getKey());
            p.m_128356_("Amount", e.getValue());
            payouts.add(p);
        }
        tag.m_128365_("PendingPayouts", payouts);

        // Important blocks become a compound keyed by group name, each holding a list of X, Y, Z
        // positions.
        CompoundTag blocks = new CompoundTag();
        for (var e : city.getImportantBlocks().entrySet()) {
            ListTag positions = new ListTag();
            for (BlockPos pos : e.getValue().getBlocks()) {
                CompoundTag p = new CompoundTag();
                p.m_128405_("X", pos.m_123341_());
                p.m_128405_("Y", pos.m_123342_());
                p.m_128405_("Z", pos.m_123343_());
                positions.add(p);
            }
            blocks.m_128365_(e.getKey(), positions);
        }
        tag.m_128365_("ImportantBlocks", blocks);

        // Stores every player the city tracks, with presence, first and last seen times and visit
        // count.
        ListTag everyone = new ListTag();
        for (CityPlayer cp : city.getEveryone().values()) {
            CompoundTag p = new CompoundTag();
            p.m_128362_("Id", cp.getId());
            p.m_128379_("Present", cp.isPresent());
            p.m_128356_("FirstSeen", cp.getFirstSeenMs());
            p.m_128356_("LastSeen", cp.getLastSeenMs());
            p.m_128405_("Visits", cp.getVisits());
            everyone.add(p);
        }
        tag.m_128365_("Everyone", everyone);
        return tag;
    }

    private static City loadCity(CompoundTag tag) {
        // The full constructor restores the scalar fields. A missing number or flag reads as 0 or
        // false.
        City city = new City(
                tag.m_128342_("Id"),
                tag.m_128461_("Name"),
                new ChunkPos(tag.m_128451_("CenterX"), tag.m_128451_("CenterZ")),
                tag.m_128471_("Safety"),
                tag.m_128471_("MaintenancePaid"),
                tag.m_128454_("LastCheckDay"),
                tag.m_128454_("Budget"),
                tag.m_128459_("MarketTaxPercent"),
                tag.m_128454_("MarketVersion"));

        // Putting by name replaces any role of the same name the new city already holds.
        ListTag roles = tag.m_128437_("Roles", 10);
        for (int i = 0; i < roles.size(); i++) {
            CompoundTag r = roles.m_128728_(i);
            CityRole role = new CityRole(r.m_128461_("Name"), r.m_128471_("Removable"));
            // Permissions are added one by one, then the tax share is set.
            for (String perm : strings(r.m_128437_("Perms", 10))) role.addPermission(perm);
            role.setTaxShare(r.m_128459_("TaxShare"));
            city.getRoles().put(role.getName(), role);
        }

        ListTag members = tag.m_128437_("PlayerRoles", 10);
        for (int i = 0; i < members.size(); i++) {
            CompoundTag m = members.m_128728_(i);
            city.getPlayerRoles().put(m.m_128342_("Player"), strings(m.m_128437_("Roles", 10)));
        }

        ListTag chunks = tag.m_128437_("ClaimedChunks", 10);
        for (int i = 0; i < chunks.size(); i++) {
            CompoundTag c = chunks.m_128728_(i);
            // Claimed chunks go through addClaimedChunk, one at a time.
            city.addClaimedChunk(new ChunkPos(c.m_128451_("X"), c.m_128451_("Z")));
        }

        ListTag offers = tag.m_128437_("MarketOffers", 10);
        for (int i = 0; i < offers.size(); i++) {
            // Offers are stored by the id MarketOffer.load reads, so duplicate ids leave only the
            // last one.
            MarketOffer offer = MarketOffer.load(offers.m_128728_(i));
            city.getMarketOffers().put(offer.getId(), offer);
        }

        ListTag payouts = tag.m_128437_("PendingPayouts", 10);
        for (int i = 0; i < payouts.size(); i++) {
            CompoundTag p = payouts.m_128728_(i);
            city.getPendingPayouts().put(p.m_128342_("Player"), p.m_128454_("Amount"));
        }

        // Positions are read only for groups the new city already defines. Keys in the tag for
        // other groups are ignored.
        CompoundTag blocks = tag.m_128469_("ImportantBlocks");
        for (var e : city.getImportantBlocks().entrySet()) {
            ListTag positions = blocks.m_128437_(e.getKey(), 10);
            for (int i = 0; i < positions.size(); i++) {
                CompoundTag p = positions.m_128728_(i);
                e.getValue().getBlocks().add(new BlockPos(p.m_128451_("X"), p.m_128451_("Y"), p.m_128451_("Z")));
            }
        }

        ListTag everyone = tag.m_128437_("Everyone", 10);
        for (int i = 0; i < everyone.size(); i++) {
            CompoundTag p = everyone.m_128728_(i);
            // Each tracked player is rebuilt from their UUID, then the saved fields are set one by
            // one.
            CityPlayer cp = new CityPlayer(p.m_128342_("Id"));
            cp.setPresent(p.m_128471_("Present"));
            cp.setFirstSeenMs(p.m_128454_("FirstSeen"));
            cp.setLastSeenMs(p.m_128454_("LastSeen"));
            cp.setVisits(p.m_128451_("Visits"));
            city.getEveryone().put(cp.getId(), cp);
        }
        return city;
    }

    /**
     * Wraps each string in a compound under Name, so every list here is a list of compounds.
     */
    private static ListTag strings(Collection<String> values) {
        ListTag list = new ListTag();
        for (String s : values) {
            CompoundTag t = new CompoundTag();
            t.m_128359_("Name", s);
            list.add(t);
        }
        return list;
    }

    /**
     * Reads the names back into a HashSet, so order is lost and duplicates collapse, for example
     * a, b, a gives {a, b}.
     */
    private static Set<String> strings(ListTag list) {
        Set<String> values = new HashSet<>();
        for (int i = 0; i < list.size(); i++) values.add(list.m_128728_(i).m_128461_("Name"));
        return values;
    }
}
