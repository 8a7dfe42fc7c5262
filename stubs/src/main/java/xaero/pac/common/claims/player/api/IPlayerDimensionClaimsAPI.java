// Stand-in for the claims mod API: one owner's claims in one dimension (host code the mods run in; not the real thing).
package xaero.pac.common.claims.player.api;

public interface IPlayerDimensionClaimsAPI {
    int getCount();
}
