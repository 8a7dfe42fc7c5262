/*
 * Sets fly and vanish on a joined player's modes capability, restarts the game, and checks that a
 * new capability object carries the same flags, which the modes command also prints. It then
 * switches to the client view and checks that the client's own player gets no capability.
 */
package by.milador.essentials;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import by.milador.essentials.common.capability.PlayerModesCapability;
import by.milador.essentials.common.interfaces.IPlayerModes;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;

import stubs.host.Game;

class PlayerModesTest {
    @Test
    void modesSurviveSaveAndRestartAndOnlyServerPlayersHaveThem() throws Exception {
        Game.boot(System.out);
        Game.join("EssModesAda");
        IPlayerModes modes = PlayerModesCapability.get(Game.player("EssModesAda")).resolve().orElseThrow();
        modes.setFlyMode(true);
        modes.setVanishMode(true);

        Game.run("restart");
        IPlayerModes loaded = PlayerModesCapability.get(Game.player("EssModesAda")).resolve().orElseThrow();
        // loaded != modes shows a new object was built, so the flags can only have come through
        // saving and loading; god stays false because it was never set.
        assertTrue(loaded != modes && loaded.isFlyMode() && loaded.isVanishMode() && !loaded.isGodMode());
        assertEquals("EssModesAda: fly=true god=false vanish=true\n", Game.run("modes EssModesAda"));

        // The client's own player is a Player but no ServerPlayer: nothing is attached to it.
        Game.switchTo("EssModesAda");
        assertFalse(PlayerModesCapability.get(Minecraft.m_91087_().f_91074_).isPresent());
    }
}
