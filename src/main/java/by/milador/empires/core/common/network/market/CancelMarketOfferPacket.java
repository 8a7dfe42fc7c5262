/*
 * Client-to-server packet cancelling one of the sender's offers on the market at x, y, z.
 */
package by.milador.empires.core.common.network.market;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import java.util.UUID;

import lombok.EqualsAndHashCode;
import lombok.Value;

import by.milador.empires.core.common.storage.City;
import by.milador.empires.core.common.storage.MarketOffer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.server.level.ServerPlayer;

@Value
@EqualsAndHashCode
@ElegantPacket
public class CancelMarketOfferPacket implements ClientToServerPacket {
    double x;
    double y;
    double z;
    UUID offerId;
    int expectedVersion;

    public CancelMarketOfferPacket(final double x, final double y, final double z, final UUID offerId, final int expectedVersion) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.offerId = offerId;
        this.expectedVersion = expectedVersion;
    }

    /**
     * Only the seller may cancel, and only while the offer still has the version the client saw.
     * Any other case changes nothing.
     */
    public void onReceive(ServerPlayer player) {
        City city = RequestMarketOffersPacket.cityAt(player, x, y, z);
        if (city == null) return;
        MarketOffer offer = city.getOffer(offerId);
        if (offer == null || offer.getVersion() != expectedVersion || !offer.getSellerId().equals(player.m_20148_())) return;
        // The returned stack holds whatever quantity the offer still has, for example an offer
        // holding 6 gives back a stack of 6.
        ItemStack back = offer.getItemCopy();
        back.m_41764_(offer.getQuantity());
        // The offer is cancelled and taken out of the city before the items reach the player's
        // inventory.
        offer.cancel();
        city.removeOffer(offerId);
        player.m_150109_().m_36054_(back);
        // Sends back the unfiltered offer list so the sender's view no longer shows the cancelled
        // offer.
        RequestMarketOffersPacket.sendOffers(player, x, y, z, null);
    }
}
