/*
 * Client-to-server packet asking to found a city named name at the City Core at x, y, z.
 */
package by.milador.empires.core.common.network.city;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import lombok.EqualsAndHashCode;
import lombok.Value;

import net.minecraft.server.level.ServerPlayer;

@Value
@EqualsAndHashCode
@ElegantPacket
public class CreateCityPacket implements ClientToServerPacket {
    String name;
    double x;
    double y;
    double z;

    public CreateCityPacket(final String name, final double x, final double y, final double z) {
        this.name = name;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void onReceive(ServerPlayer player) {
    }
}
