// Stand-in for Forge's key binding contexts (host code the mods run in; not the real thing).
package net.minecraftforge.client.settings;

import net.minecraft.client.Minecraft;

public enum KeyConflictContext {
    UNIVERSAL, GUI, IN_GAME;

    /** GUI while a screen is open, IN_GAME while none is, UNIVERSAL always. */
    public boolean isActive() {
        boolean screen = Minecraft.m_91087_().f_91080_ != null;
        return this == UNIVERSAL || (this == GUI) == screen;
    }
}
