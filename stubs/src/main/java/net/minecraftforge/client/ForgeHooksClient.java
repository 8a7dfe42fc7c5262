// Stand-in for Forge's client hooks that the keyboard handler calls (host code the mods run in; not the real thing).
package net.minecraftforge.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import org.lwjgl.glfw.GLFW;

public class ForgeHooksClient {
    /**
     * Posts ScreenEvent.KeyPressed.Pre; true when a listener cancelled it (the screen then does not get the key).
     * The modifier keys named in mods are held down (InputConstants.HELD) while the listeners run.
     */
    public static boolean onScreenKeyPressedPre(Screen screen, int key, int scancode, int mods) {
        List<Integer> held = new ArrayList<>();
        if ((mods & GLFW.GLFW_MOD_SHIFT) != 0) held.add(GLFW.GLFW_KEY_LEFT_SHIFT);
        if ((mods & GLFW.GLFW_MOD_CONTROL) != 0) held.add(GLFW.GLFW_KEY_LEFT_CONTROL);
        if ((mods & GLFW.GLFW_MOD_ALT) != 0) held.add(GLFW.GLFW_KEY_LEFT_ALT);
        held.removeIf(k -> !InputConstants.HELD.add(k));
        try {
            return MinecraftForge.EVENT_BUS.post(new ScreenEvent.KeyPressed.Pre(screen, key, scancode, mods));
        } finally {
            InputConstants.HELD.removeAll(held);
        }
    }
}
