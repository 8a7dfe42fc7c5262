/*
 * Cancelable Forge event for a player moving from one chunk into a chunk of a city. It carries the
 * player, the level, both chunk positions and both cities in final fields read through getters.
 * oldCity may be null, as its annotation marks, and CityEventHandlers shows a null oldCity as
 * wasteland. newCity is the city being entered.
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
public class CityEnterEvent extends Event {
    private final ServerPlayer player;
    private final ServerLevel level;
    private final ChunkPos oldChunk, newChunk;
    private final City oldCity, newCity;

    public CityEnterEvent(ServerPlayer player,
                          ServerLevel level,
                          ChunkPos oldChunk,
                          ChunkPos newChunk,
                          @Nullable City oldCity,
                          City newCity) {
        this.player = player;
        this.level = level;
        this.oldChunk = oldChunk;
        this.newChunk = newChunk;
        this.oldCity = oldCity;
        this.newCity = newCity;
    }

    @Nullable
    public City getOldCity() {
        return oldCity;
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

    public City getNewCity() {
        return newCity;
    }
}
