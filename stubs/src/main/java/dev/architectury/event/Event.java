// Stand-in for the cross-loader library's event handle (host code the mods run in; not the real thing).
package dev.architectury.event;

public interface Event<T> {
    void register(T listener);
}
