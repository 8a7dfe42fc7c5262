/*
 * Cancelable Forge event for a player moving out of a city's chunk. It holds the same final
 * player, level, chunk and city fields as CityEnterEvent with the nullability reversed: oldCity is
 * the city being left and newCity may be null. CityEventHandlers.onCityLeave reads these getters
 * and shows the wasteland title only when newCity is null.
 */
package by.milador.empires.core.server.events;

import by.milador.empires.core.common.storage.City;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public class CityLeaveEvent extends Event {
    private final ServerPlayer player;
    private final ServerLevel level;
    private final ChunkPos oldChunk, newChunk;
    private final City  oldCity, newCity;

    public CityLeaveEvent(ServerPlayer player,
                          ServerLevel level,
                          ChunkPos oldChunk,
                          ChunkPos newChunk,
                          City oldCity,
                          @Nullable City newCity) {
        this.player = player;
        this.level = level;
        this.oldChunk = oldChunk;
        this.newChunk = newChunk;
        this.oldCity = oldCity;
        this.newCity = newCity;
    }

    @Nullable
    public City getNewCity() {
        return newCity;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    public ServerLevel getLevel() {
        return level;
    }

    public ChunkPos getOldChunk() {
        return oldChunk;
    }

    public ChunkPos getNewChunk() {
        return newChunk;
    }

    public City getOldCity() {
        return oldCity;
    }
}
