// Stand-in for the host mod's client setup: screens for its menu types (host code the mods run in; not the real thing).
package com.github.manasmods.tensura.client;

import com.github.manasmods.tensura.registry.menu.TensuraMenuTypes;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class TensuraClient {
    public static void menuRegister() {
        MenuScreens.m_96206_(TensuraMenuTypes.MAIN_MENU.get(), MenuScreen::new);
        MenuScreens.m_96206_(TensuraMenuTypes.SKILL_SELECTION_MENU.get(), MenuScreen::new);
        MenuScreens.m_96206_(TensuraMenuTypes.MAGIC_SELECTION_MENU.get(), MenuScreen::new);
        MenuScreens.m_96206_(TensuraMenuTypes.BATTLEWILL_SELECTION_MENU.get(), MenuScreen::new);
        MenuScreens.m_96206_(TensuraMenuTypes.EVOLUTION_MENU.get(), MenuScreen::new);
    }

    // The host mod's own (plain) screen for each of its menus.
    public static class MenuScreen<T extends AbstractContainerMenu> extends AbstractContainerScreen<T> {
        public MenuScreen(T menu, Inventory inv, Component title) { super(menu, inv, title); }

        @Override
        protected void m_7286_(PoseStack pose, float partialTick, int mouseX, int mouseY) { }
    }
}
