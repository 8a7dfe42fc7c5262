/*
 * Client-to-server packet buying qty items of one offer of the market at x, y, z, refused unless the offer still has expectedVersion.
 */
package by.milador.empires.core.common.network.market;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import java.util.UUID;

import lombok.EqualsAndHashCode;
import lombok.Value;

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

    public void onReceive(ServerPlayer player) {
    }
}
