// Stand-in for the spider-race host mod's size handler (host code the mods run in; not the real thing).
package com.shin.kumodesu.event;

import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.race.Race;
import com.shin.kumodesu.race.taratect.monster.TaratectRace;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ClientEvents {
    // Scales a taratect player's box by its race size (the mods replace this body).
    @SubscribeEvent
    public void onEventTriggered(EntityEvent.Size event) {
        Race race = TensuraPlayerCapability.getRace(event.getEntity());
        if (race instanceof TaratectRace) event.setNewSize(new EntityDimensions(1.4F * race.size, 1.7F * race.size, false));
    }
}
