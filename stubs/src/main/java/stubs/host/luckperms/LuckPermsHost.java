// Stand-in for the permissions plugin behind the served API: users and granted nodes held in a map (host code the mods run in; not the real thing).
package stubs.host.luckperms;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import net.luckperms.api.LuckPerms;
import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.cacheddata.CachedDataManager;
import net.luckperms.api.cacheddata.CachedPermissionData;
import net.luckperms.api.model.user.User;
import net.luckperms.api.model.user.UserManager;
import net.luckperms.api.util.Tristate;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.server.ServerLifecycleHooks;

public final class LuckPermsHost {
    private static final Map<UUID, Set<String>> GRANTED = new ConcurrentHashMap<>();
    private static boolean installed;

    private LuckPermsHost() {
    }

    /** Registers this implementation so that LuckPermsProvider.get() returns it. */
    public static synchronized void install() {
        if (installed) return;
        try {
            Method register = LuckPermsProvider.class.getDeclaredMethod("register", LuckPerms.class);
            register.setAccessible(true);
            // Unlike the real LuckPerms, whose API is fully implemented, the registered instance
            // answers only getUserManager; through the check in proxy, any other non-void call
            // throws UnsupportedOperationException and void calls do nothing.
            register.invoke(null, proxy(LuckPerms.class, (m, a) -> m.getName().equals("getUserManager") ? proxy(UserManager.class, LuckPermsHost::userManager) : null));
            installed = true;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void grant(UUID player, String node) {
        install();
        GRANTED.computeIfAbsent(player, k -> ConcurrentHashMap.newKeySet()).add(node);
    }

    public static void revoke(UUID player, String node) {
        install();
        GRANTED.computeIfAbsent(player, k -> ConcurrentHashMap.newKeySet()).remove(node);
    }

    private interface Handler {
        Object handle(Method m, Object[] args);
    }

    private static <T> T proxy(Class<T> type, Handler h) {
        return type.cast(Proxy.newProxyInstance(LuckPermsHost.class.getClassLoader(), new Class<?>[]{type}, (self, m, args) -> {
            switch (m.getName()) {
                case "toString": return type.getSimpleName() + " stand-in";
                case "hashCode": return System.identityHashCode(self);
                case "equals": return self == args[0];
            }
            Object r = h.handle(m, args);
            if (r == null && m.getReturnType() != void.class) throw new UnsupportedOperationException(type.getSimpleName() + "." + m.getName());
            return r;
        }));
    }

    private static Object userManager(Method m, Object[] a) {
        if (m.getName().equals("getUser") && a[0] instanceof UUID id) return isLoaded(id) ? user(id) : null;
        if (m.getName().equals("isLoaded")) return isLoaded((UUID) a[0]);
        return null;
    }

    /** A user is loaded when it has been granted or revoked a node, or is online on the current server. */
    private static boolean isLoaded(UUID id) {
        if (GRANTED.containsKey(id)) return true;
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        return server != null && server.m_6846_().m_11259_(id) != null;
    }

    private static User user(UUID id) {
        CachedPermissionData perms = proxy(CachedPermissionData.class, (m, a) -> switch (m.getName()) {
            // A node that was never granted reads as FALSE here, where LuckPerms would give
            // UNDEFINED, and only exact node names match, with no wildcards, groups or inheritance
            // applied.
            case "checkPermission" -> Tristate.of(GRANTED.getOrDefault(id, Set.of()).contains((String) a[0]));
            case "getPermissionMap" -> {
                Map<String, Boolean> map = new HashMap<>();
                GRANTED.getOrDefault(id, Set.of()).forEach(n -> map.put(n, true));
                yield map;
            }
            default -> null;
        });
        // Only the no-argument getPermissionData is answered; the overload taking query options
        // throws.
        CachedDataManager cached = proxy(CachedDataManager.class, (m, a) -> m.getName().equals("getPermissionData") && m.getParameterCount() == 0 ? perms : null);
        return proxy(User.class, (m, a) -> switch (m.getName()) {
            case "getUniqueId" -> id;
            case "getCachedData" -> cached;
            default -> null;
        });
    }
}
