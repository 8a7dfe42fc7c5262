// Stand-in for the client-to-server packet type of the networking library (host code the mods run in; not the real thing).
package hohserg.elegant.networking.api;

import net.minecraft.server.level.ServerPlayer;
import stubs.host.network.PacketBus;

public interface ClientToServerPacket extends IByteBufSerializable {
    void onReceive(ServerPlayer player);

    default void sendToServer() {
        PacketBus.toServer(this);
    }
}
