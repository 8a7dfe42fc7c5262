/*
 * Mixin into ClientJoinHandler that stops its static onPlayerJoin handler from doing anything when
 * the client login event fires.
 */
package by.milador.fixes.mixins.client.trmysticism;

import io.github.Memoires.trmysticism.handlers.client.ClientJoinHandler;

import net.minecraftforge.client.event.ClientPlayerNetworkEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClientJoinHandler.class)
public class MixinClientJoinHandler {

    @Inject(method = "onPlayerJoin", at = @At(value = "HEAD"), remap = false, cancellable = true)
    private static void onPlayerJoin(ClientPlayerNetworkEvent.LoggingIn event, CallbackInfo ci) {
        // Cancelling at HEAD returns before any of the target's own body runs; remap = false keeps
        // Mixin from remapping the mod method's name.
        ci.cancel();
    }

}
