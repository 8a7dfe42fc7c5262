// Stand-in for the host mod's request to switch to another of its menus (host code the mods run in; not the real thing).
package com.github.manasmods.tensura.network.play2server;

import com.github.manasmods.tensura.menu.EvolutionMenu;
import com.github.manasmods.tensura.menu.MainMenu;
import com.github.manasmods.tensura.network.TensuraNetwork;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraftforge.network.NetworkHooks;

public record GUISwitchPacket(int menu) implements TensuraNetwork.Message {
    public static final int MAIN = 0, EVOLUTION = 7;

    // Opens the numbered menu of the host mod for the sender; other numbers open nothing here.
    @Override
    public void handle(ServerPlayer sender) {
        switch (menu) {
            case MAIN -> NetworkHooks.openScreen(sender, new SimpleMenuProvider((id, inv, p) -> new MainMenu(id, inv), Component.m_237115_("tensura.main_menu")));
            case EVOLUTION -> NetworkHooks.openScreen(sender, new SimpleMenuProvider((id, inv, p) -> new EvolutionMenu(id, inv), Component.m_237115_("tensura.evolution_menu")));
            default -> { }
        }
    }
}
