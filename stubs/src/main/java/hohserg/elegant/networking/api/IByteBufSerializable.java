// Stand-in for the serializable packet base type of the networking library (host code the mods run in; not the real thing).
package hohserg.elegant.networking.api;

public interface IByteBufSerializable {
}
