/*
 * Registers SkinCapePacket as a network packet type under the "voidskins" mod id, handing the
 * packet framework its class.
 */
package by.milador.skins.packets;

import hohserg.elegant.networking.api.IByteBufSerializable;
import hohserg.elegant.networking.impl.IPacketProvider;
import hohserg.elegant.networking.impl.PacketProviderMark;

@PacketProviderMark
public class SkinCapePacketProvider implements IPacketProvider {
    @Override
    public Class<? extends IByteBufSerializable> getPacketClass() {
        return SkinCapePacket.class;
    }

    @Override
    public String modid() {
        return "voidskins";
    }
}
