// Stand-in game console (host code; not the real thing): the commands that stand for what a player does at a voidempires market.
package stubs.host.commands;

import static stubs.host.commands.EmpiresCommands.call;
import static stubs.host.commands.EmpiresCommands.repository;

import com.mojang.blaze3d.systems.RenderSystem;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.client.Minecraft;
import net.minecraft.world.level.ChunkPos;
import stubs.host.Game;

public final class MarketCommands {
    private static final String EMPIRES = "by.milador.empires.core.";
    private static final Pattern TEXT = Pattern.compile("text \"(.*)\" (-?\\d+),(-?\\d+) .*");

    private MarketCommands() { }

    /** The city claiming the current player's chunk, or null. */
    private static Object cityHere() throws Exception {
        return call(repository(), "cityAt", new ChunkPos(Game.player().m_20183_()));
    }

    /** Adds this area's commands through Game.command. */
    public static void register() {
        Game.command("cityinfo", "(the city of the current player's chunk: budget, payouts, offers)", (a, out) -> {
            Object city = cityHere();
            if (city == null) throw new IllegalStateException("no city here");
            out.println(call(city, "getName") + " budget " + call(city, "getBudget") + " tax " + call(city, "getMarketTaxPercent") + "%");
            for (var e : ((Map<?, ?>) call(city, "getPendingPayouts")).entrySet()) out.println("  payout " + e.getValue() + " to " + e.getKey());
            for (Object o : (Iterable<?>) call(city, "getAllOffers"))
                out.println("  offer " + call(o, "getId") + " " + call(o, "getItem") + " x" + call(o, "getQuantity") + " at " + call(o, "getUnitPrice")
                        + " by " + call(o, "getSellerId") + " v" + call(o, "getVersion") + " " + call(o, "getStatus"));
        });
        // No screen sends these two yet; the client sends them as the mod's own packets.
        Game.command("cancel", "<x> <y> <z> <offer id> <version>  (the client asks that market to cancel the offer)", (a, out) -> {
            Object packet = Class.forName(EMPIRES + "common.network.market.CancelMarketOfferPacket")
                    .getConstructor(double.class, double.class, double.class, UUID.class, int.class)
                    .newInstance(Double.parseDouble(a[0]), Double.parseDouble(a[1]), Double.parseDouble(a[2]), UUID.fromString(a[3]), Integer.parseInt(a[4]));
            call(packet, "sendToServer");
            out.println("sent " + packet);
        });
        Game.command("myoffers", "<x> <y> <z>  (the client asks that market for its player's offers)", (a, out) -> {
            Object packet = Class.forName(EMPIRES + "common.network.market.RequestMyMarketOffersPacket")
                    .getConstructor(double.class, double.class, double.class)
                    .newInstance(Double.parseDouble(a[0]), Double.parseDouble(a[1]), Double.parseDouble(a[2]));
            call(packet, "sendToServer");
            out.println("sent " + packet);
            for (Object o : (Iterable<?>) call(Minecraft.m_91087_().f_91073_.m_7702_(Game.pos(a, 0)), "getOffers"))
                out.println("  client market shows " + call(o, "getId") + " " + call(o, "getItem") + " x" + call(o, "getQuantity") + " by " + call(o, "getSellerId"));
        });
        Game.command("slot", "<n>  (click inventory slot n in the market screen's grid)", (a, out) -> {
            int n = Integer.parseInt(a[0]);
            // Where MarketScreen draws its grid: 9 columns of 18 px from 300,40.
            Game.clickAt(300 + n % 9 * 18 + 1, 40 + n / 9 * 18 + 1, out);
        });
        Game.command("clicktext", "<text>  (click the first drawn text that contains text, e.g. an offer row)", (a, out) -> {
            String want = Game.rest(a, 0);
            Game.printScreen(new PrintStream(OutputStream.nullOutputStream()));
            for (String draw : List.copyOf(RenderSystem.DRAWS)) {
                Matcher m = TEXT.matcher(draw);
                if (m.matches() && m.group(1).contains(want)) {
                    out.println("on \"" + m.group(1) + "\"");
                    Game.clickAt(Integer.parseInt(m.group(2)) + 1, Integer.parseInt(m.group(3)) + 1, out);
                    return;
                }
            }
            throw new IllegalArgumentException("no text " + want);
        });
    }
}
