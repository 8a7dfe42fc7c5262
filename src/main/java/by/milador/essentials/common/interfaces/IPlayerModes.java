/*
 * Declares getters and setters for the fly, god and vanish modes, plus a default copy between two
 * instances.
 */
package by.milador.essentials.common.interfaces;

public interface IPlayerModes {

    boolean isFlyMode();
    void setFlyMode(boolean on);

    boolean isGodMode();
    void setGodMode(boolean on);

    boolean isVanishMode();
    void setVanishMode(boolean on);

    /**
     * Copies only fly and god; this instance keeps its own vanish value.
     */
    default void copyFrom(IPlayerModes other) {
        setFlyMode(other.isFlyMode());
        setGodMode(other.isGodMode());
    }

}
