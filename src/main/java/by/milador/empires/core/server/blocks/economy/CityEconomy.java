/*
 * Charges cities a per-chunk upkeep from their budget at most once per game day, records whether
 * it was paid and tells online leaders the outcome. It also prices a new claim from the configured
 * upkeep. dailyUpkeepCheck calls cityMaintenance, which reports through TxResult, and all state
 * lives on the City passed in.
 */
package by.milador.empires.core.server.blocks.economy;

import by.milador.empires.Config;
import by.milador.empires.Main;
import by.milador.empires.core.common.storage.City;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public final class CityEconomy {
    private CityEconomy() {}

    /**
     * Result of one upkeep charge: error is null on success, charged is 0 whenever nothing was
     * withdrawn, and perChunk holds the rate after clamping.
     */
    public static final class TxResult {
        public final boolean ok;
        public final String error;
        public final long  charged;
        public final int   chunks;
        public final long  perChunk;
        public TxResult(boolean ok, String error, long charged, int chunks, long perChunk) {
            this.ok = ok; this.error = error; this.charged = charged; this.chunks = chunks; this.perChunk = perChunk;
        }
    }

    /**
     * Rates below 1 are raised to 1, and a city with no chunks succeeds without touching its
     * budget. Otherwise total = perChunk * chunks, for example 5 * 12 = 60. multiplyExact throws
     * ArithmeticException on overflow instead of wrapping. A failed withdraw returns ok=false with
     * the code "insufficient_city_budget" and charged 0.
     */
    public static TxResult cityMaintenance(City city, long perChunk) {
        if (perChunk < 1) perChunk = 1;
        final int chunks = city.getClaimedChunks().size();
        if (chunks <= 0) return new TxResult(true, null, 0L, 0, perChunk);

        final long total = Math.multiplyExact(perChunk, chunks);
        if (!city.withdraw(total)) {
            System.err.println("[Economy] \"" + city.getName() + "\" can't pay upkeep: need " + total + ", have " + city.getBudget());
            return new TxResult(false, "insufficient_city_budget", 0L, chunks, perChunk);
        }
        return new TxResult(true, null, total, chunks, perChunk);
    }

    public static boolean dailyUpkeepCheck(City city, long dayTime, long perChunk) {
        // A game day is 24000 ticks, and floorDiv rounds negative times down: 50000 gives day 2
        // and -1 gives day -1.
        final long currentDay = Math.floorDiv(dayTime, 24000L);
        // If the city was already checked today, this returns true without charging, even when
        // that day's charge failed.
        if (city.getLastCheckDay() == currentDay) return true;
        final TxResult r = cityMaintenance(city, perChunk);
        // The day is stored after the attempt whatever its outcome, so a failed charge is not
        // retried until the next day.
        city.setLastCheckDay(currentDay);

        final MinecraftServer server = Main.getServer();

        city.setMaintenancePaid(r.ok);
        // Without a server the charge and flags still apply and only the leader messages are
        // skipped. Leaders the player list lookup returns as null get no message.
        if(server != null) {
            for(UUID leaderId : city.getPlayersWithRole("Leader")) {
                ServerPlayer serverPlayer = server.m_6846_().m_11259_(leaderId);

                if(serverPlayer != null) {
                    if(r.ok) {
                        serverPlayer.m_213846_(Component.m_237110_(
                                "void.city.notification.tax.paid.successfully",
                                city.getName()
                        ));
                    } else {
                        serverPlayer.m_213846_(Component.m_237110_(
                                "void.city.notification.tax.paid.unsuccessfully",
                                city.getName()
                        ));
                    }
                }
            }
        }

        return r.ok;
    }

    /**
     * The price rises linearly with the chunks already claimed: base * (100 + count), where base
     * is the configured per-chunk upkeep but at least 1. For example, base 2 with 5 chunks gives 2
     * * 105 = 210.
     */
    public static long getClaimPrice(City city) {
        long baseUpkeep = Math.max(1L, Config.cityUpkeepPerChunk.get().longValue());
        int already = Math.max(0, city.getClaimedChunks().size());
        return Math.multiplyExact(baseUpkeep, 100L + already);
    }
}
