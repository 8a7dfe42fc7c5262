// Stand-in for the claims mod API: one owner's config (host code the mods run in; not the real thing).
package xaero.pac.common.server.player.config.api;

public interface IPlayerConfigAPI {
    <T> boolean tryToSet(PlayerConfigOptions<T> option, T value);

    <T> T get(PlayerConfigOptions<T> option);
}
