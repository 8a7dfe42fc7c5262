/*
 * Attaches a new PlayerModesProvider under PlayerModesCapability.ID to each ServerPlayer when
 * Forge fires AttachCapabilitiesEvent for an entity.
 */
package by.milador.essentials.common.events;

import by.milador.essentials.common.capability.PlayerModesCapability;
import by.milador.essentials.common.capability.PlayerModesProvider;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class CommonEvents {

    @SubscribeEvent
    public static void onAttachCaps(AttachCapabilitiesEvent<Entity> e) {
        // Any entity that is not a ServerPlayer is skipped, so PlayerModesCapability.get returns
        // an empty optional for it.
        if (e.getObject() instanceof ServerPlayer)
            e.addCapability(PlayerModesCapability.ID, new PlayerModesProvider());
    }

}
