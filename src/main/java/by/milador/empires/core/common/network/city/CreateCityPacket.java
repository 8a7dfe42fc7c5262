/*
 * Client-to-server packet asking to found a city named name at the City Core at x, y, z. The
 * server refuses a blank name, a core that already has a city, a chunk someone holds and a second
 * core for a city of that name; otherwise the sender leads the new city, the core is its important
 * block and the core's chunk is claimed for it.
 */
package by.milador.empires.core.common.network.city;

import by.milador.empires.core.common.city.blocks.core.CityCoreBlockEntity;
import by.milador.empires.core.common.city.registers.ModBlocks;
import by.milador.empires.core.common.storage.City;
import by.milador.empires.core.server.OpacCompatHelper;
import by.milador.empires.core.server.storage.repo.CityRepository;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import java.util.UUID;

import lombok.EqualsAndHashCode;
import lombok.Value;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;

import ru.justagod.cutter.invoke.Invoke;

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
        Invoke.server(
                () -> {
                    if (name == null || name.isBlank()) return;
                    ServerLevel level = (ServerLevel) player.f_19853_;
                    BlockPos pos = new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
                    if (!(level.m_7702_(pos) instanceof CityCoreBlockEntity core) || core.getCityId() != null) return;

                    CityRepository repo = CityRepository.get(player.f_8924_);
                    UUID id = OpacCompatHelper.getCityUUID(name);
                    ChunkPos chunk = new ChunkPos(pos);
                    City city = repo.get(id);
                    if (city == null) city = new City(id, name, chunk);
                    City.ImportantBlockGroup cores = city.getGroupForBlock(ModBlocks.CITY_CORE_BLOCK.get());
                    if (cores == null || cores.isAtLimit() || OpacCompatHelper.isClaimed(level, chunk)) return;

                    cores.addBlock(pos);
                    city.assignRole(player.m_20148_(), "Leader");
                    city.addClaimedChunk(chunk);
                    repo.add(city);
                    OpacCompatHelper.createClaim(id, level, chunk);
                    OpacCompatHelper.registerCityOwnerLabel(level, city);
                    core.setCityId(id);
                }
        );
    }
}
