/*
 * Presents a City to the xaero.pac claims API as a player's claim record, so claim displays can
 * show the city. The city's UUID and name fill the player id and username slots, while claim
 * count, forceload count and color are fixed values. Every name and color overload ignores its
 * argument and returns the same city name or fixed color. No dimension claims are exposed: the
 * stream is empty and every dimension lookup returns null.
 */
package by.milador.empires.core.common.helpers;

import by.milador.empires.core.common.storage.City;

import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;

import javax.annotation.Nonnull;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import xaero.pac.common.claims.player.api.IPlayerDimensionClaimsAPI;
import xaero.pac.common.server.claims.player.api.IServerPlayerClaimInfoAPI;

public class CityClaimInfo implements IServerPlayerClaimInfoAPI {
    /**
     * Read on each call, so the id and name are looked up from the City rather than copied at
     * construction.
     */
    private final City city;

    public CityClaimInfo(City city) {
        this.city = city;
    }

    @Override
    public int getClaimCount() {
        // Fixed at 1 whatever the city holds.
        return 1;
    }

    @Override
    public int getForceloadCount() {
        return 0;
    }

    /**
     * Returns the city ID.
     */
    @Nonnull
    @Override
    public UUID getPlayerId() {
        return city.getId();
    }

    /**
     * Returns the city name.
     */
    @Nonnull
    @Override
    public String getPlayerUsername() {
        return city.getName();
    }

    /**
     * Returns the city name.
     */
    @Override
    public String getClaimsName() {
        return city.getName();
    }

    /**
     * Returns a custom color for a city.
     */
    @Override
    public int getClaimsColor() {
        return 65280;
    }

    /**
     * Returns a city name.
     */
    @Nullable
    @Override
    public String getClaimsName(int i) {
        // The index argument is ignored.
        return city.getName();
    }

    /**
     * Returns a custom color for a city.
     */
    @Nullable
    @Override
    public Integer getClaimsColor(int i) {
        return getClaimsColor();
    }

    @Nonnull
    @Override
    public Stream<Map.Entry<ResourceLocation, IPlayerDimensionClaimsAPI>> getStream() {
        return Stream.empty();
    }

    @Nullable
    @Override
    public IPlayerDimensionClaimsAPI getDimension(@Nonnull ResourceLocation resourceLocation) {
        // Callers get null for every dimension and must handle it.
        return null;
    }

    @Nullable
    @Override
    public String getClaimsName(@Nonnull String s) {
        return city.getName();
    }

    @Nullable
    @Override
    public Integer getClaimsColor(@Nonnull String s) {
        return getClaimsColor();
    }
}
