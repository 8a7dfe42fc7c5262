// Stand-in for the host mod's key bindings (host code the mods run in; not the real thing).
package com.github.manasmods.tensura.client.keybind;

import net.minecraft.client.KeyMapping;
import org.lwjgl.glfw.GLFW;

public class TensuraKeybinds {
    public static final KeyMapping MAIN_GUI = new KeyMapping("tensura.keybinding.main_gui", GLFW.GLFW_KEY_R, "tensura.category");
}
