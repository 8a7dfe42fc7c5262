// Stand-in game console (host code; not the real thing): the commands that stand for what a player does for voidessentials and voidlib.
package stubs.host.commands;

import java.util.Arrays;
import net.minecraft.locale.Language;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundAddPlayerPacket;
import net.minecraft.network.protocol.game.ClientboundPlayerInfoPacket;
import net.minecraft.network.protocol.game.ClientboundRemoveEntitiesPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.util.LazyOptional;
import stubs.host.Game;

/** The mods are not on the host's compile path, so their classes are reached by name, as the game's own callers would be linked. */
public final class EssentialsCommands {
    private EssentialsCommands() { }

    private static Class<?> mod(String name) throws ClassNotFoundException {
        return Class.forName(name, true, EssentialsCommands.class.getClassLoader());
    }

    private static String describe(Packet<?> packet) {
        if (packet instanceof ClientboundPlayerInfoPacket p)
            return "tab " + p.action() + " " + Arrays.stream(p.players()).map(s -> s.m_36316_().getName()).toList();
        if (packet instanceof ClientboundRemoveEntitiesPacket p) return "remove entities " + Arrays.toString(p.ids());
        if (packet instanceof ClientboundAddPlayerPacket p) return "add player " + p.player().m_36316_().getName() + " (entity " + p.player().m_19879_() + ")";
        return packet.toString();
    }

    /** Adds this area's commands through Game.command. */
    public static void register() {
        Game.command("modes", "<name> [fly|god|vanish on|off]  (set and print the player's modes)", (a, out) -> {
            LazyOptional<?> opt = (LazyOptional<?>) mod("by.milador.essentials.common.capability.PlayerModesCapability")
                    .getMethod("get", Player.class).invoke(null, Game.player(a[0]));
            Object m = opt.resolve().orElseThrow(() -> new IllegalStateException("no player modes on " + a[0]));
            Class<?> modes = mod("by.milador.essentials.common.interfaces.IPlayerModes");
            if (a.length > 1) {
                if (!a[1].matches("fly|god|vanish")) throw new IllegalArgumentException("no mode " + a[1]);
                String name = Character.toUpperCase(a[1].charAt(0)) + a[1].substring(1);
                modes.getMethod("set" + name + "Mode", boolean.class).invoke(m, a[2].equals("on"));
            }
            out.println(a[0] + ": fly=" + modes.getMethod("isFlyMode").invoke(m) + " god=" + modes.getMethod("isGodMode").invoke(m)
                    + " vanish=" + modes.getMethod("isVanishMode").invoke(m));
        });
        Game.command("vanish", "<name> on|off  (what calls VanishHelper; prints what the others' connections received)", (a, out) -> {
            ServerPlayer target = Game.player(a[0]);
            for (ServerPlayer p : Game.server.m_6846_().m_11314_()) p.f_8906_.sent.clear();
            mod("by.milador.essentials.server.helpers.VanishHelper").getMethod("updateVanishStatus", ServerPlayer.class, boolean.class)
                    .invoke(null, target, a[1].equals("on"));
            for (ServerPlayer p : Game.server.m_6846_().m_11314_()) {
                if (p == target) continue;
                out.println(p.m_36316_().getName() + " received " + p.f_8906_.sent.size());
                p.f_8906_.sent.forEach(packet -> out.println("  " + describe(packet)));
                p.f_8906_.sent.clear();
            }
        });
        Game.command("lang", "<code> <key>...  (the server-side language table's text for each key)", (a, out) -> {
            Language lang = (Language) mod("by.milador.lib.server.helpers.ModLanguageLoader").getMethod("get", String.class).invoke(null, a[0]);
            out.println(a[0] + ": " + lang.getLanguageData().size() + " entries");
            for (int i = 1; i < a.length; i++) out.println("  " + a[i] + " = " + lang.m_6834_(a[i]));
        });
    }
}
