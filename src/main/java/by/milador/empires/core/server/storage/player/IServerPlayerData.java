/*
 * Adds a last city chunk getter and setter to server player data.
 */
package by.milador.empires.core.server.storage.player;

import net.minecraft.world.level.ChunkPos;

public interface IServerPlayerData {
    ChunkPos empires$getLastCityChunk();
    void empires$setLastCityChunk(ChunkPos pos);
}
