/*
 * Tells the networking library, through the IPacketProvider methods, which packet class this
 * provider covers and which mod id, "voidaddons", it is registered under.
 */
package by.milador.addons.common.packets;

import hohserg.elegant.networking.api.IByteBufSerializable;
import hohserg.elegant.networking.impl.IPacketProvider;
import hohserg.elegant.networking.impl.PacketProviderMark;

@PacketProviderMark
public class TrackEvolutionServerPacketProvider implements IPacketProvider {
    @Override
    public Class<? extends IByteBufSerializable> getPacketClass() {
        return TrackEvolutionServerPacket.class;
    }

    @Override
    public String modid() {
        return "voidaddons";
    }
}
