// Stand-in for the menu-type to screen bindings (host code the mods run in; not the real thing).
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    public static <M extends AbstractContainerMenu, U extends Screen> void m_96206_(MenuType<M> type, ScreenConstructor<M, U> factory) {
        SCREENS.put(type, factory);
    }

    public static ScreenConstructor<?, ?> get(MenuType<?> type) { return SCREENS.get(type); }

    /** Builds the client menu from the server's data, opens its screen, and returns it (null: no screen bound). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Screen open(MenuType<?> type, int windowId, Component title, FriendlyByteBuf data) {
        ScreenConstructor factory = SCREENS.get(type);
        Minecraft mc = Minecraft.m_91087_();
        if (factory == null || mc.f_91074_ == null) return null;
        Inventory inv = mc.f_91074_.m_150109_();
        AbstractContainerMenu menu = type.create(windowId, inv, data);
        Screen screen = (Screen) factory.create(menu, inv, title);
        mc.m_91152_(screen);
        return screen;
    }

    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
        U create(T menu, Inventory inv, Component title);
    }
}
