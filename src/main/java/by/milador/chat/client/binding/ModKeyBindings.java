/*
 * Holds one shared key mapping for the item showcase, built once when the class is first loaded.
 */
package by.milador.chat.client.binding;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;

import org.lwjgl.glfw.GLFW;

public class ModKeyBindings {

    /**
     * Defaults to Shift+X, limited to the GUI conflict context so it only competes with other
     * bindings in that context.
     */
    public static final KeyMapping SHOWCASE_ITEM = new KeyMapping(
            "key.voidchat.showitem",  // ключ локализации
            KeyConflictContext.GUI,   // когда может быть активирован конфликт
            KeyModifier.SHIFT,        // модификатор (например SHIFT, CTRL, ALT)
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_X,          // основная клавиша
            "Showcase Item"           // название категории в меню
    );
}
