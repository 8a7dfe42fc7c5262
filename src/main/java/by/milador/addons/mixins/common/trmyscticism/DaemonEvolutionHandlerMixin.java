/*
 * Wraps the setTrackedEvolution calls made anywhere in DaemonEvolutionHandler. A call with a null
 * race never reaches the capability, leaving its tracked evolution as it was; other races go
 * through exactly as the handler passed them.
 */
package by.milador.addons.mixins.common.trmyscticism;

import com.github.manasmods.tensura.capability.race.ITensuraPlayerCapability;
import com.github.manasmods.tensura.race.Race;

import io.github.Memoires.trmysticism.handlers.DaemonEvolutionHandler;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(DaemonEvolutionHandler.class)
public abstract class DaemonEvolutionHandlerMixin {
    /**
     * The "*" method selector covers every method in the handler that calls this target. Remap
     * false matches the Tensura name unchanged.
     */
    @Redirect(
            method = "*",
            at = @At(value = "INVOKE", target = "Lcom/github/manasmods/tensura/capability/race/ITensuraPlayerCapability;setTrackedEvolution(Lnet/minecraft/world/entity/player/Player;Lcom/github/manasmods/tensura/race/Race;)V", remap = false)
    )
    private static void skipNullTrackedEvolution(ITensuraPlayerCapability cap, Player player, Race race) {
        if (race == null) return;
        cap.setTrackedEvolution(player, race);
    }
}
