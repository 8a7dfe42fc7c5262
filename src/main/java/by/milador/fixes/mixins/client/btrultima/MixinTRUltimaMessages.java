/*
 * Mixin into TRUltimaMessages.ClientEvents that stops its static onPlayerJoin handler from doing
 * anything when the client login event fires.
 */
package by.milador.fixes.mixins.client.btrultima;

import io.github.notbonni.btrultima.util.TRUltimaMessages;

import net.minecraftforge.client.event.ClientPlayerNetworkEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(TRUltimaMessages.ClientEvents.class)
public class MixinTRUltimaMessages {

    @Inject(method = "onPlayerJoin", at = @At(value = "HEAD"), remap = false, cancellable = true)
    private static void onPlayerJoin(ClientPlayerNetworkEvent.LoggingIn event, CallbackInfo ci) {
        // Cancelling at HEAD returns before any of the target's own body runs; remap = false keeps
        // Mixin from remapping the mod method's name.
        ci.cancel();
    }

}
