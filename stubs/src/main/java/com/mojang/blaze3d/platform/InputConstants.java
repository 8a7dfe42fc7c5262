// Stand-in for keyboard/mouse key ids (host code the mods run in; not the real thing).
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

public class InputConstants {
    /** GLFW key codes currently held down; the host keeps it up to date. */
    public static final Set<Integer> HELD = new HashSet<>();

    /** A key code when known (not -1), else the scancode. */
    public static Key m_84827_(int keyCode, int scanCode) {
        return keyCode == -1 ? new Key(Type.SCANCODE, scanCode) : new Key(Type.KEYSYM, keyCode);
    }

    public enum Type { KEYSYM, SCANCODE, MOUSE }

    public record Key(Type type, int value) {}
}
