/*
 * Client-to-server packet collecting the sender's pending market payouts at the market at x, y, z.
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
public class ClaimSellerPayoutsPacket implements ClientToServerPacket {
    double x;
    double y;
    double z;

    public ClaimSellerPayoutsPacket(final double x, final double y, final double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void onReceive(ServerPlayer player) {
    }
}
