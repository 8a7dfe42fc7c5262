// Stand-in for Forge's menu opening (host code the mods run in; not the real thing).
package net.minecraftforge.network;

import java.util.function.Consumer;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    private static int nextId;

    public static void openScreen(ServerPlayer player, MenuProvider provider) { openScreen(player, provider, buf -> { }); }

    /**
     * Builds the server's menu, writes the extra data, and (the client being the player's) builds the
     * client's menu from that data and opens the screen bound to its type.
     */
    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraData) {
        int id = ++nextId;
        AbstractContainerMenu menu = provider.m_7208_(id, player.m_150109_(), player);
        if (menu == null) return;
        player.f_36096_ = menu;
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        extraData.accept(buf);
        var local = Minecraft.m_91087_().f_91074_;
        if (local == null || !local.m_20148_().equals(player.m_20148_())) return;
        // The client opens it in a later frame, with client ticks passing before the player sees it.
        var screen = MenuScreens.open(menu.menuType, id, provider.m_5446_(), buf);
        if (screen != null) screen.tick();
    }
}
