/*
 * Registers three menu types, two for the city core and one for the market. Each is built with
 * IForgeMenuType so that the client-side constructor can read extra data the server sends when it
 * opens the menu.
 */
package by.milador.empires.core.common.city.registers;

import by.milador.empires.core.common.city.menus.CityCoreCreateMenu;
import by.milador.empires.core.common.city.menus.CityCoreInfoMenu;
import by.milador.empires.core.common.city.menus.MarketMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "voidempires");

    public static final RegistryObject<MenuType<CityCoreCreateMenu>> CITY_CORE_CREATE_MENU =
            MENUS.register("city_core_create_menu", () -> IForgeMenuType.create(CityCoreCreateMenu::new));

    public static final RegistryObject<MenuType<CityCoreInfoMenu>> CITY_INFO_MENU =
            MENUS.register("city_info_menu", () -> IForgeMenuType.create(CityCoreInfoMenu::new));

    public static final RegistryObject<MenuType<MarketMenu>> CITY_MARKET_MENU =
            MENUS.register("city_market_menu", () -> IForgeMenuType.create(MarketMenu::new));
}
