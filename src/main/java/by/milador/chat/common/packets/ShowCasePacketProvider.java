/*
 * Reports the showcase packet class and the voidchat mod id to the networking library through its
 * provider interface, marked for discovery by annotation.
 */
package by.milador.chat.common.packets;

import hohserg.elegant.networking.api.IByteBufSerializable;
import hohserg.elegant.networking.impl.IPacketProvider;
import hohserg.elegant.networking.impl.PacketProviderMark;

@PacketProviderMark
public class ShowCasePacketProvider implements IPacketProvider {
    @Override
    public Class<? extends IByteBufSerializable> getPacketClass() {
        return ShowCasePacket.class;
    }

    @Override
    public String modid() {
        return "voidchat";
    }
}
