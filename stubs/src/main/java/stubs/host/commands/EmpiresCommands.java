// Stand-in game console (host code; not the real thing): the commands that stand for what a player does for voidempires.
package stubs.host.commands;

import java.lang.reflect.Method;
import java.util.Collection;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.sdm.sdmshopr.SDMShopR;
import stubs.host.Game;
import xaero.pac.common.server.api.OpenPACServerAPI;

public final class EmpiresCommands {
    private EmpiresCommands() { }

    /** Calls the public method name with args on target (a Class: its static method); the mods are built after the host. */
    static Object call(Object target, String name, Object... args) throws Exception {
        Class<?> c = target instanceof Class<?> k ? k : target.getClass();
        for (Method m : c.getMethods())
            if (m.getName().equals(name) && m.getParameterCount() == args.length && fits(m.getParameterTypes(), args))
                return m.invoke(target instanceof Class ? null : target, args);
        throw new NoSuchMethodException(c.getName() + "." + name);
    }

    private static boolean fits(Class<?>[] types, Object[] args) {
        for (int i = 0; i < types.length; i++) if (!types[i].isPrimitive() && !types[i].isInstance(args[i])) return false;
        return true;
    }

    /** The server's CityRepository. */
    static Object repository() throws Exception {
        return call(Class.forName("by.milador.empires.core.server.storage.repo.CityRepository"), "get", Game.server);
    }

    /** The cities the server holds. */
    private static Collection<?> cities() throws Exception {
        return (Collection<?>) call(repository(), "all");
    }

    /** Adds this area's commands through Game.command. */
    public static void register() {
        Game.command("money", "<name> [amount]  (print or set a player's shop money)", (a, out) -> {
            ServerPlayer p = Game.player(a[0]);
            if (a.length > 1) SDMShopR.setMoney(p, Long.parseLong(a[1]));
            out.println(a[0] + " money " + SDMShopR.getMoney(p));
        });
        Game.command("cities", "(print each city: id, budget, upkeep day and state, leaders, chunks and who holds their claim)", (a, out) -> {
            for (Object c : cities()) {
                out.println("city \"" + call(c, "getName") + "\" " + call(c, "getId") + " budget " + call(c, "getBudget")
                        + " lastCheckDay " + call(c, "getLastCheckDay") + " paid " + call(c, "isMaintenancePaid")
                        + " leaders " + call(c, "getPlayersWithRole", "Leader"));
                for (Object pos : (Collection<?>) call(c, "getClaimedChunks")) {
                    var claim = OpenPACServerAPI.get(Game.server).getServerClaimsManager().get(Game.level.m_46472_().m_135782_(), (ChunkPos) pos);
                    out.println("  chunk " + pos + " claim held by " + (claim == null ? "nobody" : claim.getPlayerId()));
                }
            }
        });
        Game.command("citybudget", "<amount> <city name>  (set a city's budget, as an admin would)", (a, out) -> {
            String name = Game.rest(a, 1);
            for (Object c : cities())
                if (call(c, "getName").equals(name)) {
                    call(c, "setBudget", Long.parseLong(a[0]));
                    out.println("city \"" + name + "\" budget " + call(c, "getBudget"));
                    return;
                }
            throw new IllegalArgumentException("no city " + name);
        });
    }
}
