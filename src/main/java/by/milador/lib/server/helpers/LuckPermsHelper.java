/*
 * Asks LuckPerms whether an online player holds a permission node. A player LuckPerms has not
 * loaded holds none.
 */
package by.milador.lib.server.helpers;

import java.util.UUID;

import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.model.user.User;

public final class LuckPermsHelper {
    private LuckPermsHelper() {
    }

    public static boolean hasPermission(UUID playerId, String permission) {
        User user = LuckPermsProvider.get().getUserManager().getUser(playerId);
        return user != null && user.getCachedData().getPermissionData().checkPermission(permission).asBoolean();
    }
}
