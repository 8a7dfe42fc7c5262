// Stand-in for the host mod's client setup: screens for its menu types, the menu key (host code the mods run in; not the real thing).
package com.github.manasmods.tensura.client;

import com.github.manasmods.tensura.client.keybind.TensuraKeybinds;
import com.github.manasmods.tensura.network.TensuraNetwork;
import com.github.manasmods.tensura.network.play2server.GUISwitchPacket;
import com.github.manasmods.tensura.registry.menu.TensuraMenuTypes;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

public class TensuraClient {
    // Posted on the mod bus on the client: binds screens to the menu types and starts reading the menu key.
    @SubscribeEvent
    public static void clientSetup(FMLClientSetupEvent event) {
        event.enqueueWork(TensuraClient::menuRegister);
        MinecraftForge.EVENT_BUS.addListener(InputEvent.Key.class, TensuraClient::onKey);
    }

    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent event) { event.register(TensuraKeybinds.MAIN_GUI); }

    // The menu key asks the server to open the main menu.
    private static void onKey(InputEvent.Key event) {
        if (Minecraft.m_91087_().f_91080_ == null && TensuraKeybinds.MAIN_GUI.m_90859_())
            TensuraNetwork.INSTANCE.sendToServer(new GUISwitchPacket(GUISwitchPacket.MAIN));
    }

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
