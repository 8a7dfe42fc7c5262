// Stand-in for the server-to-client packet type of the networking library (host code the mods run in; not the real thing).
package hohserg.elegant.networking.api;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import stubs.host.network.PacketBus;

public interface ServerToClientPacket extends IByteBufSerializable {
    void onReceive(Minecraft minecraft);

    default void sendToClient(ServerPlayer player) {
        PacketBus.toClient(this, player);
    }
}
