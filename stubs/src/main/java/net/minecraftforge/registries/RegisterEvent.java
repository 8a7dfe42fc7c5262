// Stand-in for Forge's registration event, posted once per registry on the mod bus (host code the mods run in; not the real thing).
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
    private final IForgeRegistry<?> registry;

    public RegisterEvent(IForgeRegistry<?> registry) { this.registry = registry; }

    /** Registers only while the event is for that registry. */
    public <T> void register(IForgeRegistry<T> target, ResourceLocation key, Supplier<? extends T> value) {
        if (target == registry) target.register(key, value.get());
    }
}
