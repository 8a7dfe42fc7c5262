/*
 * Provides the id that the player modes capability is attached under, and a lookup that returns a
 * player's IPlayerModes through PlayerModesProvider.CAPABILITY.
 */
package by.milador.essentials.common.capability;

import by.milador.essentials.common.interfaces.IPlayerModes;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.util.LazyOptional;

public final class PlayerModesCapability {

    public static final ResourceLocation ID = ResourceLocation.m_214293_("voidessentials", "player_modes");

    /**
     * The LazyOptional is empty for any player that did not get the capability attached.
     */
    public static LazyOptional<IPlayerModes> get(Player player) {
        return player.getCapability(PlayerModesProvider.CAPABILITY);
    }

}
