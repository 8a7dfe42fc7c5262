/*
 * Forge mod entry class for id voidchat. It registers the item showcase key mapping when the client
 * asks mods for their key mappings.
 */
package by.milador.chat;

import by.milador.chat.client.binding.ModKeyBindings;

import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(Main.MODID)
public class Main {
    public static final String MODID = "voidchat";

    public Main(FMLJavaModLoadingContext context) {
        context.getModEventBus().addListener(this::onRegisterKeyMappings);
    }

    private void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(ModKeyBindings.SHOWCASE_ITEM);
    }
}
