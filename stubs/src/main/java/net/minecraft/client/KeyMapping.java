// Stand-in for a key binding (host code the mods run in; not the real thing).
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;
import net.minecraftforge.common.MinecraftForge;

public class KeyMapping {
    public final String name, category;
    public final KeyConflictContext context;
    public final KeyModifier modifier;
    public InputConstants.Key key;

    public KeyMapping(String name, KeyConflictContext context, KeyModifier modifier, InputConstants.Type type, int code, String category) {
        this.name = name; this.context = context; this.modifier = modifier; this.category = category;
        this.key = new InputConstants.Key(type, code);
    }

    public KeyMapping(String name, int keysym, String category) {
        this(name, KeyConflictContext.UNIVERSAL, KeyModifier.NONE, InputConstants.Type.KEYSYM, keysym, category);
    }

    /** Whether the pressed key (key code, scan code) is this binding's key. */
    public boolean m_90832_(int keysym, int scancode) {
        return key.type() == InputConstants.Type.KEYSYM ? key.value() == keysym : key.value() == scancode;
    }

    private int clicks;

    /** The host pressed this binding's key once. */
    public void press() {
        clicks++;
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key.value(), 0, 1, 0));
    }

    /** Takes one pending press, if any. */
    public boolean m_90859_() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }

    /** This binding's key, in its context, with its modifier held. */
    public boolean isActiveAndMatches(InputConstants.Key k) { return key.equals(k) && context.isActive() && modifier.isActive(context); }
}
