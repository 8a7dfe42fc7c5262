/*
 * Lets the networking library find ClaimChunkPacket through the PacketProviderMark annotation and
 * file it under the voidempires mod id, the same id the registers use.
 */
package by.milador.empires.core.common.network.city;

import hohserg.elegant.networking.api.IByteBufSerializable;
import hohserg.elegant.networking.impl.IPacketProvider;
import hohserg.elegant.networking.impl.PacketProviderMark;

@PacketProviderMark
public class ClaimChunkPacketProvider implements IPacketProvider {
    @Override
    public Class<? extends IByteBufSerializable> getPacketClass() {
        return ClaimChunkPacket.class;
    }

    @Override
    public String modid() {
        return "voidempires";
    }
}
