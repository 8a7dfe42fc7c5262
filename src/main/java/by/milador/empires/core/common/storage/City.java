/*
 * Holds the saved state of one city: its name and center chunk, its roles and which players hold
 * them, claimed chunks, budget and market settings, market offers, payouts queued for sellers,
 * visitor records and groups of important blocks with their limits. Mutating methods such as the
 * setters call dirty(), which forwards to one callback set through setDirtyCallback. That method
 * also points each role, offer and block group at this city's dirty(), so a change anywhere below
 * the city reaches the same listener. Until a callback is set, dirty() does nothing. Player money
 * moves through the SDMShopR balance of a ServerPlayer the server can find, while the city's own
 * money is the budget field.
 */
package by.milador.empires.core.common.storage;

import by.milador.empires.Main;
import by.milador.empires.core.common.city.registers.ModBlocks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.sdm.sdmshopr.SDMShopR;

public class City {

  /**
   * A null callback becomes a no-op. The loops re-point each existing role, offer and block group
   * at this city's dirty(), so children put into the maps directly, without addRole or addOffer,
   * also report through this city.
   */
  public void setDirtyCallback(@Nullable Runnable cb) {
    this.dirtyCallback = (cb != null) ? cb : () -> {
    };
    for (var g : importantBlocks.values()) g.setDirtyCallback(this::dirty);
    for (var r : roles.values())           r.setDirtyCallback(this::dirty);
    for (var o : marketOffers.values())    o.setDirtyCallback(this::dirty);
  }

  private void dirty() { dirtyCallback.run(); }

  private final UUID id;
  private String name;
  private final ChunkPos centerChunk;

  /**
   * Role name to role; addRole keys by CityRole.getName(), and playerRoles refers to roles by
   * these names.
   */
  private final Map<String, CityRole> roles = new HashMap<>();
  /**
   * Player id to the names of the roles they hold; a name with no matching entry in roles is
   * skipped by getPlayerRoles.
   */
  private final Map<UUID, Set<String>> playerRoles = new HashMap<>();
  private boolean safety = true;
  private final Set<ChunkPos> claimedChunks = new HashSet<>();

  //Economy
  private long budget = 0;
  private double marketTaxPercent = 5.0d;
  /**
   * Read together with safety in isSafety; since it starts false, a new city does not report as
   * safe until maintenance is marked paid.
   */
  private boolean isMaintenancePaid = false;
  private long lastCheckDay = -1;


  /**
   * Insertion-ordered, so getAllOffers lists offers in the order they were added.
   */
  private final Map<UUID, MarketOffer> marketOffers = new LinkedHashMap<>();
  /**
   * Rises by one on each successful addOffer or removeOffer; changes inside an offer raise only
   * that offer's own version.
   */
  private long marketVersion = 0L;
  /**
   * Seller id to money owed but not yet delivered; enqueuePayout only adds positive amounts.
   */
  private final Map<UUID, Long> pendingPayouts = new HashMap<>();

  /**
   * Insertion-ordered, so getGroupForBlock and breakImportantBlocks visit the core group before
   * the market group.
   */
  private final Map<String, ImportantBlockGroup> importantBlocks = new LinkedHashMap<>();

  /**
   * Visitor records by player id; isPresent below checks only that a record exists, not
   * CityPlayer.isPresent().
   */
  private final Map<UUID, CityPlayer> everyone = new HashMap<>();

  private transient Runnable dirtyCallback = () -> {};

  /**
   * Returns null for a null id or an unknown player; unlike getOrCreateCityPlayer it never adds a
   * record.
   */
  public @Nullable CityPlayer getCityPlayer(UUID playerId) {
    return playerId == null ? null : everyone.get(playerId);
  }

  /**
   * Creates and stores a record on the first lookup and fires dirty() only then; later calls
   * return the same instance.
   */
  public CityPlayer getOrCreateCityPlayer(UUID playerId) {
    CityPlayer cp = everyone.get(playerId);
    if (cp == null) {
      cp = new CityPlayer(playerId);
      everyone.put(playerId, cp);
      dirty();
    }
    return cp;
  }
  public java.util.Map<UUID, CityPlayer> getEveryoneSnapshot() {
    // Map.copyOf gives an unmodifiable copy, so later changes to the city do not show in it and it
    // cannot change the city, though its CityPlayer values are the same objects the city holds.
    return java.util.Map.copyOf(everyone);
  }
  public boolean isPresent(UUID playerId) {
    return everyone.containsKey(playerId);
  }
  public boolean isSafety() {
    // Both flags must hold: with safety=true and isMaintenancePaid=false the city reports not
    // safe.
    return safety && isMaintenancePaid;
  }
  public void setSafety(boolean safety) {
    this.safety = safety; dirty();
  }
  public void setMaintenancePaid(boolean paid) {
    this.isMaintenancePaid = paid; dirty();
  }
  public void setLastCheckDay(long day) {
    this.lastCheckDay = day; dirty();
  }

  public void setMarketTaxPercent(double pct) {
    this.marketTaxPercent = pct; dirty();
  }
  public void setMarketVersion(long v) {
    this.marketVersion = v; dirty();
  }
  public void setBudget(long b) {
    this.budget = b; dirty();
  }
  public void setName(String name) {
    this.name = name; dirty();
  }

  /**
   * The new offer is wired to this city's dirty() before it is stored, so its later decrement,
   * cancel or price change also marks the city dirty; the offer's own random id is the map key.
   */
  public MarketOffer addOffer(UUID sellerId, ItemStack item, int quantity, long unitPrice) {
    MarketOffer offer = new MarketOffer(sellerId, item, quantity, unitPrice);
    offer.setDirtyCallback(this::dirty);
    marketOffers.put(offer.getId(), offer);
    marketVersion++;
    dirty();
    return offer;
  }

  /**
   * Version and dirty() change only when an offer was actually removed; an unknown id returns
   * false and leaves state as it was.
   */
  public boolean removeOffer(UUID offerId) {
    boolean removed = marketOffers.remove(offerId) != null;
    if (removed) { marketVersion++; dirty(); }
    return removed;
  }

  @Nullable
  public MarketOffer getOffer(UUID offerId) {
    return marketOffers.get(offerId);
  }

  public Collection<MarketOffer> getAllOffers() {
    // A read-only view over the live map, so it reflects later additions and removals.
    return Collections.unmodifiableCollection(marketOffers.values());
  }

  /**
   * Seeds the Leader role, which is not removable and holds the wildcard permission "all", plus
   * two block groups: the core block capped at one and the market block capped at three. The
   * dirty() calls made here reach only the no-op default callback.
   */
  public City(UUID id, String name, ChunkPos centerChunk) {
    this.id = id;
    this.name = name;
    this.centerChunk = centerChunk;

    //Базовые роли
    CityRole leader = new CityRole("Leader", false);
    leader.addPermission("all");
    leader.setDirtyCallback(this::dirty);
    roles.put(leader.getName(), leader);

    registerImportantBlock("city_core_block", ModBlocks.CITY_CORE_BLOCK.get(), 1);
    registerImportantBlock("market_block", ModBlocks.CITY_MARKET_BLOCK.get(), 3);
  }

  public City(
          UUID id,
          String name,
          ChunkPos centerChunk,
          boolean safety,
          boolean isMaintenancePaid,
          long lastCheckDay,
          long budget,
          double marketTaxPercent,
          long marketVersion) {
    // Runs the basic constructor first so the Leader role and both block groups exist, then
    // overwrites the scalar fields with the given values.
    this(id, name, centerChunk);
    this.safety = safety;
    this.isMaintenancePaid = isMaintenancePaid;
    this.lastCheckDay = lastCheckDay;
    this.budget = budget;
    this.marketTaxPercent = marketTaxPercent;
    this.marketVersion = marketVersion;
  }

  /**
   * A role already stored under the same name is replaced.
   */
  public void addRole(CityRole role) { role.setDirtyCallback(this::dirty); roles.put(role.getName(), role); dirty(); }

  public void assignRole(UUID playerId, String roleName) {
    // Names not present in roles are ignored without notice; assigning a role the player already
    // holds leaves the set unchanged but still calls dirty().
    if (roles.containsKey(roleName)) { playerRoles.computeIfAbsent(playerId, k -> new HashSet<>()).add(roleName); dirty(); }
  }

  public void removeRole(UUID playerId, String roleName) {
    Set<String> set = playerRoles.get(playerId);
    if (set != null) {
      if (set.remove(roleName)) dirty();
      // A player left with no roles loses their map entry, so getPlayerRoles then returns the
      // empty set for them.
      if (set.isEmpty()) { playerRoles.remove(playerId); dirty(); }
    }
  }
  /**
   * Builds a new set by resolving each held name against roles; a player with no entry gets
   * Collections.emptySet(), which cannot be modified.
   */
  public Set<CityRole> getPlayerRoles(UUID playerId) {
    Set<String> names = playerRoles.get(playerId);
    if (names == null) return Collections.emptySet();
    Set<CityRole> result = new HashSet<>();
    for (String n : names) {
      CityRole r = roles.get(n);
      if (r != null) result.add(r);
    }
    return result;
  }
  /**
   * Scans every player's role set, so the cost grows with the number of players holding roles.
   */
  public Set<UUID> getPlayersWithRole(String roleName) {
    Set<UUID> result = new HashSet<>();
    for (var e : playerRoles.entrySet()) if (e.getValue().contains(roleName)) result.add(e.getKey());
    return result;
  }
  /**
   * True if any held role grants the permission; a role holding "all" grants everything, so a
   * Leader passes every check and a player without roles passes none.
   */
  public boolean hasPermission(UUID playerId, String permission) {
    for (CityRole role : getPlayerRoles(playerId)) if (role.hasPermission(permission)) return true;
    return false;
  }

  public void addClaimedChunk(ChunkPos pos) { claimedChunks.add(pos); dirty(); }
  public void removeClaimedChunk(ChunkPos pos) { claimedChunks.remove(pos); dirty(); }
  public boolean isClaimed(ChunkPos pos) { return claimedChunks.contains(pos); }

  public void deposit(long amount) { budget += amount; dirty(); }

  /**
   * Refuses when the budget is short and leaves it unchanged: with a budget of 100, withdraw(100)
   * succeeds and leaves 0, while withdraw(101) returns false.
   */
  public boolean withdraw(long amount) {
    if (budget < amount) {
      System.err.println("[Economy] У города недостаточно средств!");
      return false;
    } else {
      budget -= amount;
      dirty();
      return true;
    }
  }
  /**
   * Reads the player's SDMShopR balance and writes back the sum. This works only when the server
   * finds a ServerPlayer for the id; otherwise it returns false, and any exception is logged and
   * also gives false.
   */
  public boolean depositPlayer(UUID playerId, long amount) {
    try {
      ServerPlayer player = Main.getServer().m_6846_().m_11259_(playerId);
      if (player != null) {
        long money = SDMShopR.getMoney(player);
        SDMShopR.setMoney(player, money + amount);
        return true;
      }
    } catch (Exception e) {
      System.err.println("[Economy] Не удалось зачислить игроку " + playerId + ": " + e.getMessage());
    }
    return false;
  }
  /**
   * Same lookup as depositPlayer; the balance is charged only if it covers the amount, so a
   * balance of 40 against a charge of 50 returns false and stays untouched.
   */
  public boolean withdrawPlayer(UUID playerId, long amount) {
    try {
      ServerPlayer player = Main.getServer().m_6846_().m_11259_(playerId);
      if (player != null) {
        long money = SDMShopR.getMoney(player);
        if (money >= amount) {
          SDMShopR.setMoney(player, money - amount);
          return true;
        }
      }
    } catch (Exception e) {
      System.err.println("[Economy] Не удалось снять деньги у игрока " + playerId + ": " + e.getMessage());
    }
    return false;
  }

  /**
   * Sums per player: enqueuing 30 and then 20 leaves 50 pending. Zero or negative amounts are
   * dropped without marking dirty.
   */
  public void enqueuePayout(UUID playerId, long amount) {
    if (amount <= 0) return;
    pendingPayouts.merge(playerId, amount, Long::sum);
    dirty();
  }
  public long getPendingPayout(UUID playerId) {
    return pendingPayouts.getOrDefault(playerId, 0L);
  }
  /**
   * Pays the whole pending sum at once through depositPlayer. The entry is removed only after the
   * deposit succeeds, so when the player cannot be credited the amount stays queued and 0 is
   * returned.
   */
  public long flushPayoutsTo(UUID playerId) {
    long amt = pendingPayouts.getOrDefault(playerId, 0L);
    if (amt <= 0) return 0L;
    if (depositPlayer(playerId, amt)) {
      pendingPayouts.remove(playerId);
      dirty();
      return amt;
    }
    return 0L;
  }

  //Регистрация важного блока
  public void registerImportantBlock(String key, Block blockType, @Nullable Integer maxCount) {
    ImportantBlockGroup g = new ImportantBlockGroup(blockType, maxCount);
    g.setDirtyCallback(this::dirty);
    importantBlocks.put(key, g);
    dirty();
  }

  @Nullable
  public ImportantBlockGroup getGroupForBlock(Block block) {
    for (var g : importantBlocks.values()) if (g.getBlockType() == block) return g;
    return null;
  }

  //Ломает все загруженные важные блоки, кроме exceptPos
  public void breakImportantBlocks(ServerLevel level, @Nullable Player breaker, @Nullable BlockPos exceptPos) {
    for (var g : importantBlocks.values()) {
      // Iterates a copy because removeBlock changes the group's set inside the loop; iterating the
      // live LinkedHashSet would throw ConcurrentModificationException.
      for (BlockPos p : new ArrayList<>(g.getBlocks())) {
        if (p == null || p.equals(exceptPos)) continue;
        // Positions failing the m_46749_ check are skipped and stay recorded; a position leaves
        // the group only when m_46953_ returns true.
        if (!level.m_46749_(p)) continue;
        if (level.m_46953_(p, true, breaker)) {
          g.removeBlock(p);
        }
      }
    }
  }

  /**
   * Tracks the positions of one block type in the order they were added, with an optional cap, and
   * reports changes through the same kind of dirty callback the city uses.
   */
  public static final class ImportantBlockGroup {
    private final Block blockType;
    private final Integer maxCount;
    private final LinkedHashSet<BlockPos> blocks = new LinkedHashSet<>();
    private transient Runnable dirtyCallback = () -> {};
    public void setDirtyCallback(@Nullable Runnable cb) { this.dirtyCallback = (cb != null) ? cb : () -> {}; }
    private void dirty() { dirtyCallback.run(); }

    public ImportantBlockGroup(Block blockType, Integer maxCount) {
      this.blockType = blockType;
      this.maxCount = maxCount;
    }

    /**
     * A null maxCount never limits; with maxCount 1, a single stored position already puts the
     * group at its limit.
     */
    public boolean isAtLimit() {
      return maxCount != null && blocks.size() >= maxCount;
    }

    /**
     * Returns false for null, at the limit, or when the position is already recorded; dirty()
     * fires only on a real addition.
     */
    public boolean addBlock(BlockPos pos) {
      if (pos == null) return false;
      if (isAtLimit()) return false;
      boolean ok = blocks.add(pos);
      if (ok) dirty();
      return ok;
    }

    public boolean removeBlock(BlockPos pos) {
      if (pos == null) return false;
      boolean ok = blocks.remove(pos);
      if (ok) dirty();
      return ok;
    }

    public boolean contains(BlockPos pos) {
      return pos != null && blocks.contains(pos);
    }

    public Block getBlockType() {
      return blockType;
    }

    public Integer getMaxCount() {
      return maxCount;
    }

    /**
     * Returns the live set rather than a copy; changes made through it skip the limit check and
     * dirty().
     */
    public LinkedHashSet<BlockPos> getBlocks() {
      return blocks;
    }

    public Runnable getDirtyCallback() {
      return dirtyCallback;
    }
  }

  public UUID getId() {
    return id;
  }
  public String getName() {
    return name;
  }
  public ChunkPos getCenterChunk() {
    return centerChunk;
  }
  /**
   * These map getters return the live collections, not copies.
   */
  public Map<String, CityRole> getRoles() {
    return roles;
  }
  public Map<UUID, Set<String>> getPlayerRoles() {
    return playerRoles;
  }
  public Set<ChunkPos> getClaimedChunks() {
    return claimedChunks;
  }
  public long getBudget() {
    return budget;
  }
  public double getMarketTaxPercent() {
    return marketTaxPercent;
  }
  public boolean isMaintenancePaid() {
    return isMaintenancePaid;
  }
  public long getLastCheckDay() {
    return lastCheckDay;
  }
  public Map<UUID, MarketOffer> getMarketOffers() {
    return marketOffers;
  }
  public long getMarketVersion() {
    return marketVersion;
  }
  public Map<UUID, Long> getPendingPayouts() {
    return pendingPayouts;
  }
  public Map<String, ImportantBlockGroup> getImportantBlocks() {
    return importantBlocks;
  }
  public Map<UUID, CityPlayer> getEveryone() {
    return everyone;
  }
  public Runnable getDirtyCallback() {
    return dirtyCallback;
  }
}
