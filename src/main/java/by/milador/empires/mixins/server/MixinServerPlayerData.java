/*
 * Mixes a per-player last city chunk field, with its getter and setter, into the target server
 * player data class, so code can cast instances of that class to IServerPlayerData.
 */
package by.milador.empires.mixins.server;

import by.milador.empires.core.server.storage.player.IServerPlayerData;

import net.minecraft.world.level.ChunkPos;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

import xaero.pac.common.server.player.data.ServerPlayerData;

@Mixin(ServerPlayerData.class)
public abstract class MixinServerPlayerData implements IServerPlayerData {
    @Unique private ChunkPos empires$lastCityChunk;

    @Override
    public ChunkPos empires$getLastCityChunk() {
        return empires$lastCityChunk;
    }

    @Override
    public void empires$setLastCityChunk(ChunkPos pos) {
        this.empires$lastCityChunk = pos;
    }
}
