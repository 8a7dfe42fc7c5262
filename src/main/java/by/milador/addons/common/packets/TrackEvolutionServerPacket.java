/*
 * Client-to-server packet carrying one race id; of() looks the Race up in
 * TensuraRaces.RACE_REGISTRY to get its key, and the serializer sends only that id.
 */
package by.milador.addons.common.packets;

import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.registry.race.TensuraRaces;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import lombok.Data;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

import ru.justagod.cutter.invoke.Invoke;

@Data
@ElegantPacket
public final class TrackEvolutionServerPacket implements ClientToServerPacket {
    /**
     * May be null, since of() passes null through when it is given no race.
     */
    private final ResourceLocation raceId;

    public static TrackEvolutionServerPacket of(Race race) {
        // A null race skips the registry lookup entirely and leaves the id null.
        ResourceLocation id = race == null
                ? null
                : TensuraRaces.RACE_REGISTRY.get().getKey(race);

        return new TrackEvolutionServerPacket(id);
    }

    @Override
    public void onReceive(ServerPlayer player) {
        Invoke.server(() -> TensuraPlayerCapability.getFrom(player).ifPresent(cap ->
                cap.setTrackedEvolution(player, raceId == null ? null : TensuraRaces.RACE_REGISTRY.get().getValue(raceId))));
    }
}
