// Stand-in game console (host code; not the real thing): the commands that stand for what a player does for voidchat.
package stubs.host.commands;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import stubs.host.Game;

public final class ChatCommands {
    private ChatCommands() { }

    /** Adds this area's commands through Game.command. */
    public static void register() {
        Game.command("chat", "(open the chat screen, as the T key does)", (a, out) -> {
            Minecraft.m_91087_().m_91152_(new ChatScreen(""));
            Game.printScreen(out);
        });
        Game.command("hud", "(draw the current player's chat and print the draw calls)", (a, out) -> {
            RenderSystem.DRAWS.clear();
            Minecraft.m_91087_().f_91065_.render(new PoseStack(), 0);
            for (String draw : List.copyOf(RenderSystem.DRAWS)) out.println("  draw " + draw);
        });
        Game.command("op", "<name>  (make the player an operator; the admin tab comes with their next login)", (a, out) -> {
            UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + a[0]).getBytes(StandardCharsets.UTF_8));
            Game.server.m_6846_().m_5749_(new GameProfile(id, a[0]));
            out.println(a[0] + " is an operator");
        });
        Game.command("relog", "<name>  (the online player logs in again; the client acts as them)", (a, out) -> {
            Game.switchTo(a[0]);
            // Only the login event is posted; a real relog in Forge first disconnects the player
            // and fires PlayerLoggedOutEvent, which never happens here, so anything the mods clear
            // on logout stays as it was.
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(Game.player(a[0])));
            out.println(a[0] + " logged in again");
        });
        Game.command("inventory", "(open the current player's inventory screen, as the E key does)", (a, out) -> {
            // The server's copy of the inventory reaches the client first, as the game keeps them in sync.
            List<ItemStack> server = Game.player().m_150109_().f_35974_;
            List<ItemStack> client = Minecraft.m_91087_().f_91074_.m_150109_().f_35974_;
            for (int i = 0; i < server.size(); i++) client.set(i, server.get(i).m_41777_());
            Minecraft.m_91087_().m_91152_(new InventoryScreen(Minecraft.m_91087_().f_91074_));
            Game.printScreen(out);
        });
        Game.command("hover", "<x> <y>  (move the mouse there over the open container screen)", (a, out) -> {
            if (!(Minecraft.m_91087_().f_91080_ instanceof AbstractContainerScreen<?> screen)) throw new IllegalStateException("no container screen open");
            RenderSystem.DRAWS.clear();
            screen.m_6305_(new PoseStack(), Integer.parseInt(a[0]), Integer.parseInt(a[1]), 0);
            Slot slot = screen.getSlotUnderMouse();
            out.println("mouse at " + a[0] + "," + a[1] + (slot == null ? ", over no slot" : ", over slot " + slot.f_40219_ + ": " + slot.m_7993_()));
        });
    }
}
