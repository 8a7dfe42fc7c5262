/*
 * Tests the chat mod through the Game host with two or three players per test. Choosing a tab sets
 * the channel, the text sent to the server gets that channel's prefix, and each player's HUD shows
 * only the lines of the selected tab. send types into the current player's chat box. hud switches
 * to a player, selects a tab and closes chat, so the HUD lines print for that tab. chatOf reads a
 * player's chat component directly from the client.
 */
package by.milador.chat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import by.milador.chat.client.binding.ModKeyBindings;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ChatComponent;

import org.junit.jupiter.api.Test;

import stubs.host.Game;
import stubs.host.ModLoader;

class VoidChatTest {
    /**
     * Acts as the current player. In the tab test ChtTalk joined last, so ChtTalk is the sender.
     */
    private static void send(String tab, String text) {
        Game.run("chat");
        Game.run("click " + tab);
        Game.run("type 0 " + text);
        Game.run("key ENTER");
    }

    private static String hud(String player, String tab) {
        Game.switchTo(player);
        Game.run("chat");
        Game.run("click " + tab);
        Game.run("close");
        return Game.run("hud");
    }

    private static ChatComponent chatOf(String player) {
        return Minecraft.m_91087_().f_91065_.chatOf(Game.player(player).m_20148_());
    }

    @Test
    void theModLoadsWithItsShowcaseKey() throws Exception {
        Game.boot(System.out);
        assertTrue(Game.run("mods").contains("voidchat"));
        assertTrue(ModLoader.KEY_MAPPINGS.contains(ModKeyBindings.SHOWCASE_ITEM));
    }

    @Test
    void tabsPrefixLinesAndShowOnlyTheirChannel() throws Exception {
        Game.boot(System.out);
        Game.join("ChtListen");
        Game.join("ChtTalk");
        send("voidchat.type.local", "hello");
        send("voidchat.type.global", "hi all");
        send("voidchat.type.trade", "sell");
        send("voidchat.type.trade", "!shout");
        send("voidchat.type.trade", "/help");
        List<String> sent = Minecraft.m_91087_().m_91403_().chat;
        // Local lines go as typed, global gets "!" and trade gets "$". A trade line that already
        // starts with "!" is sent unchanged and lands in global, and "/help" leaves chat as a
        // command, so the last four chat lines are exactly these.
        assertEquals(List.of("hello", "!hi all", "$sell", "!shout"), sent.subList(sent.size() - 4, sent.size()));
        Game.run("chat");
        Game.run("click voidchat.type.trade");
        Game.run("type 0 kept");
        String resized = Game.run("resize 480 270");
        // Splitting on the widget text gives two parts only when it appears once. Resizing
        // therefore rebuilds the tab buttons without doubling them, and the chosen tab and typed
        // text survive, as the "$kept" line shows.
        assertEquals(2, resized.split("widget \"voidchat.type.trade\"").length, resized);
        Game.run("key ENTER");
        assertEquals("$kept", sent.get(sent.size() - 1));
        List<String> commands = Minecraft.m_91087_().m_91403_().commands;
        // The command is recorded without its slash.
        assertEquals("help", commands.get(commands.size() - 1));

        String global = hud("ChtListen", "voidchat.type.global");
        assertTrue(global.contains("<ChtTalk> hi all") && global.contains("<ChtTalk> shout"), global);
        // The global tab leaves out trade and local lines, while the common tab below shows all
        // four.
        assertFalse(global.contains("sell") || global.contains("hello"), global);
        String trade = hud("ChtListen", "voidchat.type.trade");
        assertTrue(trade.contains("<ChtTalk> sell") && !trade.contains("hi all"), trade);
        String local = hud("ChtListen", "voidchat.type.local");
        assertTrue(local.contains("<ChtTalk> hello") && !local.contains("sell"), local);
        String all = hud("ChtListen", "voidchat.type.common");
        assertTrue(all.contains("hello") && all.contains("hi all") && all.contains("sell") && all.contains("shout"), all);
    }

    @Test
    void onlyOperatorsGetTheAdminTabAndAdminLines() throws Exception {
        Game.boot(System.out);
        // The op is granted before joining, so the admin tab is present from the first time chat
        // opens.
        Game.run("op ChtAdmin");
        Game.join("ChtAdmin");
        assertTrue(Game.run("chat").contains("\"voidchat.type.admin\""));
        Game.run("close");
        Game.join("ChtPlain");
        assertFalse(Game.run("chat").contains("\"voidchat.type.admin\""));
        // An "@" line reaches the operator's log without the "@", but not the sender's own log,
        // and it shows under the operator's admin tab.
        Game.run("type 0 @quiet word");
        Game.run("key ENTER");
        assertTrue(chatOf("ChtAdmin").log.contains("<ChtPlain> quiet word"), chatOf("ChtAdmin").log.toString());
        assertFalse(chatOf("ChtPlain").log.contains("<ChtPlain> quiet word"));
        assertTrue(hud("ChtAdmin", "voidchat.type.admin").contains("<ChtPlain> quiet word"));
    }

    @Test
    void showcasedItemReachesAnotherPlayersChat() throws Exception {
        Game.boot(System.out);
        Game.join("ChtViewer");
        Game.join("ChtShow");
        Game.run("give minecraft:diamond 2");
        Matcher at = Pattern.compile("draw item minecraft:diamond x2 (\\d+),(\\d+)").matcher(Game.run("inventory"));
        assertTrue(at.find());
        // Hovers one pixel inside the drawn item's top-left corner. X alone, and shift+X with
        // nothing hovered, both report false; only shift+X over the item reports true.
        String over = "hover " + (Integer.parseInt(at.group(1)) + 1) + " " + (Integer.parseInt(at.group(2)) + 1);
        assertTrue(Game.run(over).contains("diamond"));
        assertTrue(Game.run("key X").contains("false"));
        Game.run("hover 0 0");
        assertTrue(Game.run("key X shift").contains("false"));
        Game.run(over);
        assertTrue(Game.run("key X shift").contains("true"));

        String hud = hud("ChtViewer", "voidchat.type.common");
        assertTrue(hud.contains("<ChtShow> [item.minecraft.diamond]") && hud.contains("draw item minecraft:diamond x2"), hud);
        // Exactly one line from ChtShow reaches the viewer, so the showcase is not delivered
        // twice.
        assertEquals(1, chatOf("ChtViewer").log.stream().filter(l -> l.startsWith("<ChtShow>")).count());
    }
}
