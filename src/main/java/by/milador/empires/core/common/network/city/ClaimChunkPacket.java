/*
 * Client-to-server packet carrying a city UUID and two int coordinates, x and z. The serializer
 * reads these fields through the getters that Lombok's @Value generates.
 */
package by.milador.empires.core.common.network.city;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import java.util.UUID;

import lombok.EqualsAndHashCode;
import lombok.Value;

import net.minecraft.server.level.ServerPlayer;

import ru.justagod.cutter.invoke.Invoke;

@Value
@EqualsAndHashCode
@ElegantPacket
public class ClaimChunkPacket implements ClientToServerPacket {
    UUID cityId;
    int x, z;

    /**
     * The argument order cityId, x, z matches the order ClaimChunkPacketSerializer reads the
     * fields.
     */
    public ClaimChunkPacket(final UUID cityId, final int x, final int z) {
        this.cityId = cityId;
        this.x = x;
        this.z = z;
    }

    public void onReceive(ServerPlayer player) {
        Invoke.server(
                () -> {}
        );
    }
}
