/*
 * Writes and reads the showcase packet as two ints, slot first and then container id. Both
 * directions pass through a Generic method and then a Concretic method to the int helpers
 * inherited from the serializer interface.
 */
package by.milador.chat.common.packets;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(
        packetClass = ShowCasePacket.class
)
public class ShowCasePacketSerializer implements ISerializer<ShowCasePacket>  {
    @Override
    public void serialize(ShowCasePacket value, ByteBuf acc) {
        serialize_ShowCasePacket_Generic(value, acc);
    }

    @Override
    public ShowCasePacket unserialize(ByteBuf buf) {
        return unserialize_ShowCasePacket_Generic(buf);
    }

    void serialize_ShowCasePacket_Generic(ShowCasePacket value, ByteBuf acc) {
        serialize_ShowCasePacket_Concretic(value, acc);
    }

    ShowCasePacket unserialize_ShowCasePacket_Generic(ByteBuf buf) {
        return unserialize_ShowCasePacket_Concretic(buf);
    }

    void serialize_ShowCasePacket_Concretic(ShowCasePacket value, ByteBuf acc) {
        serialize_Int_Generic(value.getSlot(), acc);
        serialize_Int_Generic(value.getContainerId(), acc);
    }

    ShowCasePacket unserialize_ShowCasePacket_Concretic(ByteBuf buf) {
        // Java evaluates constructor arguments from left to right, so the first int read becomes
        // slot and the second becomes containerId, which matches the write order.
        ShowCasePacket value = new ShowCasePacket(unserialize_Int_Generic(buf), unserialize_Int_Generic(buf));
        return value;
    }
}
