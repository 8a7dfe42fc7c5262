/*
 * Wraps the setTrackedEvolution calls made from AngelEvolutionHandler. When the race is null, the
 * call is dropped and the capability keeps its current tracked evolution; any non-null race is
 * passed to the original call unchanged.
 */
package by.milador.addons.mixins.common.trmyscticism;

import com.github.manasmods.tensura.capability.race.ITensuraPlayerCapability;
import com.github.manasmods.tensura.race.Race;

import io.github.Memoires.trmysticism.handlers.AngelEvolutionHandler;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(AngelEvolutionHandler.class)
public abstract class AngelEvolutionHandlerMixin {
    /**
     * The wildcard method matches every method in the handler that makes this call. Remap false
     * keeps the Tensura descriptor as written.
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
