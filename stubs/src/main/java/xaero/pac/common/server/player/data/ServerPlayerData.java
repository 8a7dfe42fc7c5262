// Stand-in for the claims mod API: per-player server data, a mixin target (host code the mods run in; not the real thing).
package xaero.pac.common.server.player.data;

public class ServerPlayerData {
}
