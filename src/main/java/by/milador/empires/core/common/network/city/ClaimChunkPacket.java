/*
 * Client-to-server packet carrying a city UUID and two int coordinates, x and z. The serializer
 * reads these fields through the getters that Lombok's @Value generates. The server buys chunk x, z
 * for the city from its budget at CityEconomy.getClaimPrice, refusing, with nothing changed, a chunk
 * already claimed or a budget too short.
 */
package by.milador.empires.core.common.network.city;

import by.milador.empires.core.common.storage.City;
import by.milador.empires.core.server.OpacCompatHelper;
import by.milador.empires.core.server.blocks.economy.CityEconomy;
import by.milador.empires.core.server.storage.repo.CityRepository;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import java.util.UUID;

import lombok.EqualsAndHashCode;
import lombok.Value;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;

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
                () -> {
                    City city = CityRepository.get(player.f_8924_).get(cityId);
                    if (city == null) return;
                    ServerLevel level = (ServerLevel) player.f_19853_;
                    ChunkPos chunk = new ChunkPos(x, z);
                    if (city.isClaimed(chunk) || OpacCompatHelper.isClaimed(level, chunk)) return;
                    if (!city.withdraw(CityEconomy.getClaimPrice(city))) return;
                    city.addClaimedChunk(chunk);
                    OpacCompatHelper.createClaim(cityId, level, chunk);
                }
        );
    }
}
