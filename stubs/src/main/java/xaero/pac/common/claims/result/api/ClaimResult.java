// Stand-in for the claims mod API: outcome of a claim request (host code the mods run in; not the real thing).
package xaero.pac.common.claims.result.api;

public final class ClaimResult<T> {
    public enum Type {
        CLAIMED(true), UNCLAIMED(true), TAKEN_BY_OTHER(false), NOT_CLAIMED(false);

        public final boolean success;

        Type(boolean success) { this.success = success; }
    }

    private final T claim;
    private final Type resultType;

    public ClaimResult(T claim, Type resultType) {
        this.claim = claim;
        this.resultType = resultType;
    }

    public T getClaim() { return claim; }

    public Type getResultType() { return resultType; }
}
