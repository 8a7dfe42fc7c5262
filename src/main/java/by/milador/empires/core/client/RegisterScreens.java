/*
 * Client-only setup that binds each of the mod's three menu types to the screen class that
 * displays it. The binding runs once, during client setup on the mod event bus.
 */
package by.milador.empires.core.client;

import by.milador.empires.Main;
import by.milador.empires.core.client.screens.CityCoreCreateScreen;
import by.milador.empires.core.client.screens.CityCoreInfoScreen;
import by.milador.empires.core.client.screens.MarketScreen;
import by.milador.empires.core.common.city.registers.ModMenus;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Dist.CLIENT keeps this subscriber off dedicated servers, where the screen classes cannot load;
 * bus MOD is where FMLClientSetupEvent is posted.
 */
@Mod.EventBusSubscriber(modid = Main.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class RegisterScreens {

    @SubscribeEvent
    public static void onClientSetup(final FMLClientSetupEvent event) {
        // enqueueWork defers the bindings to the main thread, since client setup handlers may run
        // in parallel with other mods.
        event.enqueueWork(() -> {
            // Each factory receives the menu, the player inventory and the title sent with the
            // open request, and builds the matching screen.
            MenuScreens.m_96206_(ModMenus.CITY_CORE_CREATE_MENU.get(), (menu, playerInv, title) ->
                    new CityCoreCreateScreen(menu, playerInv, title)
            );

            MenuScreens.m_96206_(ModMenus.CITY_INFO_MENU.get(), (menu, playerInv, title) ->
                    new CityCoreInfoScreen(menu, playerInv, title)
            );

            MenuScreens.m_96206_(ModMenus.CITY_MARKET_MENU.get(), (menu, playerInv, title) ->
                    new MarketScreen(menu, playerInv, title)
            );
        });
    }
}
