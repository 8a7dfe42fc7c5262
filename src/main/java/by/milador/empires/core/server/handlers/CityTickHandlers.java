/*
 * Server tick work for cities: each server tick runs the daily upkeep check of every city at the
 * overworld's time of day, and each player tick compares the player's chunk with the one remembered
 * in their IServerPlayerData. When it changed from one city (or none) to another, it posts
 * CityLeaveEvent for the city left and CityEnterEvent for the city entered. A player not yet seen
 * counts as coming from wasteland.
 */
package by.milador.empires.core.server.handlers;

import by.milador.empires.Config;
import by.milador.empires.core.common.storage.City;
import by.milador.empires.core.server.blocks.economy.CityEconomy;
import by.milador.empires.core.server.events.CityEnterEvent;
import by.milador.empires.core.server.events.CityLeaveEvent;
import by.milador.empires.core.server.storage.player.IServerPlayerData;
import by.milador.empires.core.server.storage.repo.CityRepository;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xaero.pac.common.server.player.data.ServerPlayerData;

@Mod.EventBusSubscriber
public final class CityTickHandlers {

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        MinecraftServer server = event.getServer();
        long dayTime = server.m_129783_().m_46468_();
        for (City city : CityRepository.get(server).all()) {
            CityEconomy.dailyUpkeepCheck(city, dayTime, Config.cityUpkeepPerChunk.get());
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) return;

        IServerPlayerData data = (IServerPlayerData) ServerPlayerData.from(player);
        ChunkPos oldChunk = data.empires$getLastCityChunk();
        ChunkPos newChunk = new ChunkPos(player.m_20183_());
        if (newChunk.equals(oldChunk)) return;
        data.empires$setLastCityChunk(newChunk);

        ServerLevel level = (ServerLevel) player.f_19853_;
        CityRepository repo = CityRepository.get(player.f_8924_);
        City oldCity = repo.cityAt(oldChunk);
        City newCity = repo.cityAt(newChunk);
        if (oldCity == newCity) return;
        if (oldCity != null) MinecraftForge.EVENT_BUS.post(new CityLeaveEvent(player, level, oldChunk, newChunk, oldCity, newCity));
        if (newCity != null) MinecraftForge.EVENT_BUS.post(new CityEnterEvent(player, level, oldChunk, newChunk, oldCity, newCity));
    }
}
