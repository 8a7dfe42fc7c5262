/*
 * Lets the networking library find CreateCityPacket through the PacketProviderMark annotation and
 * file it under the voidempires mod id, alongside ClaimChunkPacket.
 */
package by.milador.empires.core.common.network.city;

import hohserg.elegant.networking.api.IByteBufSerializable;
import hohserg.elegant.networking.impl.IPacketProvider;
import hohserg.elegant.networking.impl.PacketProviderMark;

@PacketProviderMark
public class CreateCityPacketProvider implements IPacketProvider {
    @Override
    public Class<? extends IByteBufSerializable> getPacketClass() {
        return CreateCityPacket.class;
    }

    @Override
    public String modid() {
        return "voidempires";
    }
}
