// Stand-in for a shape-shifting host mod's client setup: a menu key and a tick handler that opens its screen (host code the mods run in; not the real thing).
package draylar.identity;

import dev.architectury.event.Event;
import dev.architectury.registry.client.keymappings.KeyMappingRegistry;
import draylar.identity.screen.IdentityScreen;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import org.lwjgl.glfw.GLFW;

public class IdentityClient {
    public static final KeyMapping MENU_KEY = new KeyMapping("key.identity", GLFW.GLFW_KEY_GRAVE_ACCENT, "key.categories.identity");
    public static final List<Runnable> CLIENT_TICK_LISTENERS = new ArrayList<>();
    public static final Event<Runnable> CLIENT_TICK = CLIENT_TICK_LISTENERS::add;

    public void initialize() {
        KeyMappingRegistry.register(MENU_KEY);
        CLIENT_TICK.register(() -> {
            if (MENU_KEY.m_90859_()) Minecraft.m_91087_().m_91152_(new IdentityScreen());
        });
    }
}
