/*
 * Server-to-client packet with no fields; on receipt it passes Invoke.client a task that calls
 * mc.m_91152_ with a newly built IdentityScreen, so each receipt gets a fresh screen.
 */
package by.milador.addons.common.packets;

import draylar.identity.screen.IdentityScreen;

import hohserg.elegant.networking.api.ElegantPacket;
import hohserg.elegant.networking.api.ServerToClientPacket;

import lombok.Data;

import net.minecraft.client.Minecraft;

import ru.justagod.cutter.invoke.Invoke;

@Data
@ElegantPacket
public final class IdentityScreenPacket implements ServerToClientPacket {
    @Override
    public void onReceive(Minecraft mc) {
        Invoke.client(() -> mc.m_91152_(new IdentityScreen()));
    }
}
