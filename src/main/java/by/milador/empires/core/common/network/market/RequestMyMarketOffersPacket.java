/*
 * Client-to-server packet asking for the sender's own offers on the market at x, y, z.
 */
package by.milador.empires.core.common.network.market;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import lombok.EqualsAndHashCode;
import lombok.Value;

import net.minecraft.server.level.ServerPlayer;

@Value
@EqualsAndHashCode
@ElegantPacket
public class RequestMyMarketOffersPacket implements ClientToServerPacket {
    double x;
    double y;
    double z;

    public RequestMyMarketOffersPacket(final double x, final double y, final double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void onReceive(ServerPlayer player) {
        RequestMarketOffersPacket.sendOffers(player, x, y, z, player.m_20148_());
    }
}
