// Stand-in for the host mod's request to switch to another of its menus (host code the mods run in; not the real thing).
package com.github.manasmods.tensura.network.play2server;

import com.github.manasmods.tensura.network.TensuraNetwork;
import net.minecraft.server.level.ServerPlayer;

public record GUISwitchPacket(int menu) implements TensuraNetwork.Message {
    // Opening menus needs the host's menu plumbing, which this stand-in does not model.
    @Override
    public void handle(ServerPlayer sender) { }
}
