/*
 * Hides one player among four with VanishHelper and then shows them again, reading the packets
 * each player's connection records. Hiding sends a tab-list removal and then an entity removal,
 * while the holder of the bypass node and the hidden player get nothing. After the node is
 * revoked, showing sends a tab-list addition and then a player spawn to nearby players, but only
 * the tab entry to one placed far away.
 */
package by.milador.essentials;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import by.milador.essentials.server.helpers.VanishHelper;

import java.util.List;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundAddPlayerPacket;
import net.minecraft.network.protocol.game.ClientboundPlayerInfoPacket;
import net.minecraft.network.protocol.game.ClientboundRemoveEntitiesPacket;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

import stubs.host.Game;

class VanishTest {
    @Test
    void othersGetThePacketsExceptTheBypassHolder() throws Exception {
        Game.boot(System.out);
        ServerPlayer target = Game.join("EssVanTarget");
        ServerPlayer bypass = Game.join("EssVanBypass");
        ServerPlayer plain = Game.join("EssVanPlain");
        ServerPlayer far = Game.join("EssVanFar");
        // Placed 1000 blocks away so it falls outside the target's tracking range.
        far.setPos(1000, 64, 0);
        Game.run("perm EssVanBypass grant voidessentials.vanish.bypass");
        // Clears the packets sent while joining so the counts below see only the vanish update;
        // far is left alone here and cleared later.
        List.of(target, bypass, plain).forEach(p -> p.f_8906_.sent.clear());

        VanishHelper.updateVanishStatus(target, true);
        List<Packet<?>> got = plain.f_8906_.sent;
        assertEquals(2, got.size(), got.toString());
        ClientboundPlayerInfoPacket tab = (ClientboundPlayerInfoPacket) got.get(0);
        assertTrue(tab.action() == ClientboundPlayerInfoPacket.Action.REMOVE_PLAYER && tab.players()[0] == target);
        assertArrayEquals(new int[] {target.m_19879_()}, ((ClientboundRemoveEntitiesPacket) got.get(1)).ids());
        assertTrue(bypass.f_8906_.sent.isEmpty() && target.f_8906_.sent.isEmpty());

        // Once the node is revoked, the former holder gets the show packets too.
        Game.run("perm EssVanBypass revoke voidessentials.vanish.bypass");
        // bypass and target were already checked empty, and far still holds whatever it was sent
        // earlier, so only plain and far need clearing.
        List.of(plain, far).forEach(p -> p.f_8906_.sent.clear());
        VanishHelper.updateVanishStatus(target, false);
        for (ServerPlayer p : List.of(bypass, plain)) {
            List<Packet<?>> shown = p.f_8906_.sent;
            assertEquals(2, shown.size(), shown.toString());
            assertEquals(ClientboundPlayerInfoPacket.Action.ADD_PLAYER, ((ClientboundPlayerInfoPacket) shown.get(0)).action());
            assertTrue(((ClientboundAddPlayerPacket) shown.get(1)).player() == target);
        }
        assertTrue(target.f_8906_.sent.isEmpty());
        // A player out of tracking range gets the tab entry but no entity spawned far from them.
        assertEquals(1, far.f_8906_.sent.size(), far.f_8906_.sent.toString());
        assertTrue(far.f_8906_.sent.get(0) instanceof ClientboundPlayerInfoPacket);
    }
}
