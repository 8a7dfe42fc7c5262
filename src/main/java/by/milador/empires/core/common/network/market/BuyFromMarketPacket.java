/*
 * Client-to-server packet buying qty items of one offer of the market at x, y, z, refused unless the offer still has expectedVersion.
 */
package by.milador.empires.core.common.network.market;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import java.util.UUID;

import lombok.EqualsAndHashCode;
import lombok.Value;

import by.milador.empires.core.common.city.economy.EconomyHelper;
import by.milador.empires.core.common.storage.City;
import by.milador.empires.core.common.storage.MarketOffer;
import by.milador.empires.core.server.storage.repo.TaxPolicy;
import net.minecraft.world.item.ItemStack;
import net.minecraft.server.level.ServerPlayer;

@Value
@EqualsAndHashCode
@ElegantPacket
public class BuyFromMarketPacket implements ClientToServerPacket {
    double x;
    double y;
    double z;
    UUID offerId;
    int qty;
    int expectedVersion;

    public BuyFromMarketPacket(final double x, final double y, final double z, final UUID offerId, final int qty, final int expectedVersion) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.offerId = offerId;
        this.qty = qty;
        this.expectedVersion = expectedVersion;
    }

    /**
     * Runs the purchase in a fixed order: the offer must still exist, carry the version the client
     * saw and hold at least qty items, and the sale must succeed before any item moves.
     */
    public void onReceive(ServerPlayer player) {
        City city = RequestMarketOffersPacket.cityAt(player, x, y, z);
        if (city == null) return;
        MarketOffer offer = city.getOffer(offerId);
        // A version mismatch means the client's view is stale, so the packet is dropped quietly
        // rather than buying from an offer that has changed.
        if (offer == null || offer.getVersion() != expectedVersion || qty > offer.getQuantity()) return;
        // The amount charged is unit price times qty, for example 12 each for 3 items gives 36. It
        // is passed with the city's market tax percent under the seller-pays policy.
        EconomyHelper.TxResult tx = EconomyHelper.marketSale(city, player.m_20148_(), offer.getSellerId(),
                offer.getUnitPrice() * qty, city.getMarketTaxPercent(), TaxPolicy.SELLER_PAYS);
        if (!tx.ok()) return;
        ItemStack bought = offer.getItemCopy();
        bought.m_41764_(qty);
        player.m_150109_().m_36054_(bought);
        // The offer is decremented only after the items are added to the buyer's inventory. It is
        // removed from the city once it is no longer active.
        offer.decrement(qty);
        if (!offer.isActive()) city.removeOffer(offerId);
        // Resends the city's full offer list, with no seller filter, so the buyer sees the new
        // quantities.
        RequestMarketOffersPacket.sendOffers(player, x, y, z, null);
    }
}
