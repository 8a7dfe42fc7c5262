/*
 * Defines reading and writing of the fly and god flags, and copying both from another instance.
 */
package by.milador.essentials.interfaces;

public interface IPlayerModes {
    boolean isFlyMode();
    void setFlyMode(boolean v);

    boolean isGodMode();
    void setGodMode(boolean v);

    default void copyFrom(IPlayerModes other) {
        setFlyMode(other.isFlyMode());
        setGodMode(other.isGodMode());
    }
}
