/*
 * Guards TensuraPlayerCapability.setTrackedEvolution at its start. A null race is rejected only
 * when some frame on the current call stack belongs to a class whose name starts with
 * io.github.Memoires.trmysticism. Null races from other callers, and all non-null races, continue
 * into the original method.
 */
package by.milador.addons.mixins.common.trmyscticism;

import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.race.Race;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(TensuraPlayerCapability.class)
public abstract class FixTrackedEvolutionMixin {
    // Cancels a null tracked evolution when the call comes from trmysticism
    @Inject(
            method = "setTrackedEvolution",
            at = @At("HEAD"),
            cancellable = true,
            remap = false
    )
    private void preventMysticismNull(Player player, Race race, CallbackInfo ci) {
        if (race == null) {
            // The whole stack is walked, so an indirect call through other classes still counts.
            for (StackTraceElement ste : Thread.currentThread().getStackTrace())
                if (ste.getClassName().startsWith("io.github.Memoires.trmysticism")) {
                    // Prints the matching class name to standard output each time a call is
                    // cancelled.
                    System.out.println(ste.getClassName());
                    // Cancelling at the head skips the original body, so the tracked evolution is
                    // left unchanged.
                    ci.cancel();
                    break;
                }
        }
    }
}
