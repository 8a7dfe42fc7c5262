/*
 * Client-to-server packet with a slot index and a container id, both final through the value
 * annotation, passed to the server-side invoker on receipt.
 */
package by.milador.chat.common.packets;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import lombok.Value;

import net.minecraft.server.level.ServerPlayer;

import ru.justagod.cutter.invoke.Invoke;

@Value
@ElegantPacket
public class ShowCasePacket implements ClientToServerPacket {
    int slot;
    int containerId;

    @Override
    public void onReceive(ServerPlayer serverPlayer) {
        Invoke.server(
                () -> {

                }
        );
    }
}
