// Stand-in for Forge's key binding modifiers (host code the mods run in; not the real thing).
package net.minecraftforge.client.settings;

import net.minecraft.client.gui.screens.Screen;

public enum KeyModifier {
    CONTROL, SHIFT, ALT, NONE;

    /** Whether this modifier key is held down (NONE always is). */
    public boolean isActive(KeyConflictContext context) {
        return switch (this) {
            case CONTROL -> Screen.m_96637_();
            case SHIFT -> Screen.m_96638_();
            case ALT -> Screen.m_96639_();
            case NONE -> true;
        };
    }
}
