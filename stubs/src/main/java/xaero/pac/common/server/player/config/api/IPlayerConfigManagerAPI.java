// Stand-in for the claims mod API: configs by owner (host code the mods run in; not the real thing).
package xaero.pac.common.server.player.config.api;

import java.util.UUID;

public interface IPlayerConfigManagerAPI {
    IPlayerConfigAPI getLoadedConfig(UUID owner);
}
