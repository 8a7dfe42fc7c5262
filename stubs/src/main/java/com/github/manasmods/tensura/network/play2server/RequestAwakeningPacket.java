// Stand-in for the host mod's awakening request (host code the mods run in; not the real thing).
package com.github.manasmods.tensura.network.play2server;

import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.network.TensuraNetwork;
import com.github.manasmods.tensura.race.RaceHelper;
import net.minecraft.server.level.ServerPlayer;

public record RequestAwakeningPacket(boolean trueHero) implements TensuraNetwork.Message {
    @Override
    public void handle(ServerPlayer sender) {
        if (!RaceHelper.canAwaken(sender, trueHero, RaceHelper.AWAKENING_SOULS)) return;
        TensuraPlayerCapability.getFrom(sender).ifPresent(cap -> {
            if (trueHero) cap.trueHero = true;
            else cap.trueDemonLord = true;
        });
    }
}
