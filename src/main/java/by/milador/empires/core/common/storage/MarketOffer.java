/*
 * One seller's listing on a city market: a template item stack, the quantity for sale, a unit
 * price and a status that starts ACTIVE and can move to SOLD or CANCELLED. Each change that takes
 * effect raises the offer's own version and calls a dirty callback, which City.addOffer or
 * City.setDirtyCallback connects to the city. save and load turn the offer into a CompoundTag and
 * back, with load supplying defaults for keys a tag lacks.
 */
package by.milador.empires.core.common.storage;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class MarketOffer {
  private UUID id;
  private UUID sellerId;
  private ItemStack item; //Item with NBT
  private int quantity;
  private long unitPrice;
  private long createdAt;
  @Nullable private Long expiresAt;
  private OfferStatus status;
  /**
   * Starts at 1 and rises by one on each decrement, cancel or price change that takes effect.
   */
  private int version;

  private transient Runnable dirtyCallback = () -> {};


  private void  dirty() {
    dirtyCallback.run();
  }

  public void setDirtyCallback(@Nullable Runnable cb) {
    this.dirtyCallback = (cb != null) ? cb : () -> {};
  }

  /**
   * Gives the offer a fresh random id and stores the sample after m_41777_ and m_41764_(1); the
   * units for sale are kept in quantity, where a negative value becomes 0.
   */
  public  MarketOffer(UUID sellerId, ItemStack sample, int quantity, long unitPrice) {
    this.id = UUID.randomUUID();
    this.sellerId = sellerId;
    this.item = sample.m_41777_(); this.item.m_41764_(1);
    this.quantity = Math.max(0, quantity);
    this.unitPrice = unitPrice;
    this.createdAt = System.currentTimeMillis();
    this.expiresAt = null;
    this.status = OfferStatus.ACTIVE;
    this.version = 1;
  }

  /**
   * Used only by load; keeps the stored id, status and version as given and does not clamp
   * quantity.
   */
  private MarketOffer(UUID id, UUID sellerId, ItemStack item, int quantity, long unitPrice,
                      long createdAt, @Nullable Long expiresAt, OfferStatus status, int version) {
    this.id = id; this.sellerId = sellerId; this.item = item.m_41777_();
    this.quantity = quantity; this.unitPrice = unitPrice; this.createdAt = createdAt;
    this.expiresAt = expiresAt; this.status = status; this.version = version;
  }

  public boolean isActive() {
    return status == OfferStatus.ACTIVE;
  }

  public ItemStack getItemCopy() {
    return item.m_41777_();
  }

  /**
   * Ignores non-positive amounts and offers that are not ACTIVE. Overselling clamps to zero and
   * marks the offer SOLD: with 5 left, decrement(3) leaves 2 and ACTIVE, while decrement(7) leaves
   * 0 and SOLD.
   */
  public void decrement(int qty) {
    if (qty <= 0 || !isActive()) return;
    quantity -= qty;
    if (quantity <= 0) {
      quantity = 0;
      status = OfferStatus.SOLD;
    }
    version++;
    dirty();
  }

  /**
   * Only an ACTIVE offer can be cancelled; SOLD or CANCELLED offers stay as they are and keep
   * their version.
   */
  public void cancel() {
    if (!isActive()) return;
    status = OfferStatus.CANCELLED;
    version++;
    dirty();
  }

  /**
   * Applies in any status and always raises version.
   */
  public void setUnitPrice(long newPrice) {
    this.unitPrice = newPrice;
    this.version++;
    dirty();
  }

  public CompoundTag save() {
    CompoundTag tag = new CompoundTag();
    tag.m_128362_("Id", id);
    tag.m_128362_("SellerId", sellerId);
    tag.m_128365_("Item", item.m_41739_(new CompoundTag())); //Сохранение ItemStack с NBT
    tag.m_128405_("Quantity", quantity);
    tag.m_128356_("UnitPrice", unitPrice);
    tag.m_128356_("CreatedAt", createdAt);
    // ExpiresAt is written only when set, so load reads a missing key as no expiry.
    if (expiresAt != null) tag.m_128356_("ExpiresAt", expiresAt);
    tag.m_128359_("Status", status.name());
    tag.m_128405_("Version", version);
    return tag;
  }

  public static MarketOffer load(CompoundTag tag) {
    UUID id = tag.m_128342_("Id");
    UUID sellerId = tag.m_128342_("SellerId");
    ItemStack item = ItemStack.m_41712_(tag.m_128469_("Item"));
    // When Quantity is missing, the value comes from the loaded item through m_41613_.
    int quantity = tag.m_128441_("Quantity") ? tag.m_128451_("Quantity") : item.m_41613_();
    long unitPrice = tag.m_128454_("UnitPrice");
    long createdAt = tag.m_128454_("CreatedAt");
    Long expiresAt = tag.m_128441_("ExpiresAt") ? Long.valueOf(tag.m_128454_("ExpiresAt")) : null;
    // Status is stored by enum name; a name that is not an OfferStatus constant makes valueOf
    // throw IllegalArgumentException.
    OfferStatus status = OfferStatus.valueOf(tag.m_128461_("Status"));
    // Version defaults to 1 when the key is absent.
    int version = tag.m_128441_("Version") ? tag.m_128451_("Version") : 1;

    return new MarketOffer(id, sellerId, item, quantity, unitPrice, createdAt, expiresAt, status, version);
  }

  public UUID getId() {
    return id;
  }

  public UUID getSellerId() {
    return sellerId;
  }

  public ItemStack getItem() {
    return item;
  }

  public int getQuantity() {
    return quantity;
  }

  public long getUnitPrice() {
    return unitPrice;
  }

  public long getCreatedAt() {
    return createdAt;
  }

  @Nullable
  public Long getExpiresAt() {
    return expiresAt;
  }

  public OfferStatus getStatus() {
    return status;
  }

  public int getVersion() {
    return version;
  }

  public Runnable getDirtyCallback() {
    return dirtyCallback;
  }

  public enum OfferStatus {ACTIVE, SOLD, CANCELLED, EXPIRED}
}
