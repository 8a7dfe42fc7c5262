/*
 * Client-to-server packet collecting the sender's pending market payouts at the market at x, y, z.
 */
package by.milador.empires.core.common.network.market;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import lombok.EqualsAndHashCode;
import lombok.Value;

import by.milador.empires.core.common.storage.City;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

@Value
@EqualsAndHashCode
@ElegantPacket
public class ClaimSellerPayoutsPacket implements ClientToServerPacket {
    double x;
    double y;
    double z;

    public ClaimSellerPayoutsPacket(final double x, final double y, final double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * The city is found from the chunk holding the given position, so only that city's pending
     * payouts are collected.
     */
    public void onReceive(ServerPlayer player) {
        City city = RequestMarketOffersPacket.cityAt(player, x, y, z);
        if (city == null) return;
        // flushPayoutsTo gives the amount collected for this player. The chat message with the
        // city name and amount is sent only when that amount is above zero, so an empty claim
        // stays silent.
        long amount = city.flushPayoutsTo(player.m_20148_());
        if (amount > 0) {
            player.m_213846_(Component.m_237110_("void.city.notification.market.receiving_payout", city.getName(), amount));
        }
    }
}
