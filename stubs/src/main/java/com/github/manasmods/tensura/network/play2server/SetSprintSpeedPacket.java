// Stand-in for the host mod's sprint speed setting (host code the mods run in; not the real thing).
package com.github.manasmods.tensura.network.play2server;

import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.network.TensuraNetwork;
import net.minecraft.server.level.ServerPlayer;

public record SetSprintSpeedPacket(double speed) implements TensuraNetwork.Message {
    // Kept between the race's walking and sprinting speed.
    @Override
    public void handle(ServerPlayer sender) {
        TensuraPlayerCapability.getFrom(sender).filter(c -> c.race != null).ifPresent(c ->
                c.sprintSpeed = Math.max(c.race.getMovementSpeed(), Math.min(c.race.getSprintSpeed(), speed)));
    }
}
