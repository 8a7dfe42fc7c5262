/*
 * Gives the player modes capability a fixed resource location and a shortcut for asking a player
 * for it.
 */
package by.milador.essentials.capability;

import by.milador.essentials.interfaces.IPlayerModes;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.util.LazyOptional;

public final class PlayerModesCapability {
    public static final ResourceLocation ID =
            ResourceLocation.m_214293_("voidessentials", "player_modes");

    /**
     * The result holds a value only when a provider for the capability is attached to this player.
     */
    public static LazyOptional<IPlayerModes> get(Player player) {
        return player.getCapability(PlayerModesProvider.CAPABILITY);
    }
}
