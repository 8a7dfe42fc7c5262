/*
 * On the Forge event bus, gives each server-side player a new player modes provider under the
 * capability ID.
 */
package by.milador.essentials.events;

import by.milador.essentials.capability.PlayerModesCapability;
import by.milador.essentials.capability.PlayerModesProvider;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class CommonEvents {
    @SubscribeEvent
    public static void onAttachCaps(AttachCapabilitiesEvent<Entity> e) {
        // Client-side players and all other entities get no provider, so lookups on them come back
        // empty.
        if (!(e.getObject() instanceof ServerPlayer)) return;
        e.addCapability(PlayerModesCapability.ID, new PlayerModesProvider());
    }
}
