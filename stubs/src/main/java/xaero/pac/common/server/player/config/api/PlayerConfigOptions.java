// Stand-in for the claims mod API: a per-owner config option (host code the mods run in; not the real thing).
package xaero.pac.common.server.player.config.api;

public final class PlayerConfigOptions<T> {
    public static final PlayerConfigOptions<String> CLAIMS_NAME = new PlayerConfigOptions<>("claims.name");

    public final String id;

    private PlayerConfigOptions(String id) { this.id = id; }

    public String toString() { return id; }
}
