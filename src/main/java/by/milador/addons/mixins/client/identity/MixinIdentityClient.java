/*
 * Mixin into Identity's client setup that turns two registration calls inside initialize into
 * no-ops, the first key-mapping registration and the first event-handler registration, while any
 * later registrations in that method still run.
 */
package by.milador.addons.mixins.client.identity;

import dev.architectury.event.Event;

import draylar.identity.IdentityClient;

import net.minecraft.client.KeyMapping;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * With remap set to false, the target method and call descriptors are matched exactly as written
 * instead of being translated through the game's mappings.
 */
@Mixin(
        value = IdentityClient.class,
        remap = false
)
public class MixinIdentityClient {
    // Skips registering Identity's first key mapping
    @Redirect(
            method = "initialize",
            at = @At(value = "INVOKE", target = "Ldev/architectury/registry/client/keymappings/KeyMappingRegistry;register(Lnet/minecraft/client/KeyMapping;)V", ordinal = 0)
    )
    private void redirectRegisterKeyMapping(KeyMapping ignored0) {}

    // Skips registering Identity's first event handler
    @Redirect(
            method = "initialize",
            at = @At(value = "INVOKE", target = "Ldev/architectury/event/Event;register(Ljava/lang/Object;)V", ordinal = 0)
    )
    private void redirectRegisterHandler(Event<?> ignored0, Object ignored1) {}
}
