/*
 * Writes and reads the admin chat packet as a single boolean. Both directions pass through a
 * Generic method, then a Concretic method, down to the boolean helpers that the class inherits
 * from the serializer interface. The data sent is therefore just that one value.
 */
package by.milador.chat.common.packets;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(
        packetClass = AdminChatPacket.class
)
public class AdminChatPacketSerializer implements ISerializer<AdminChatPacket>  {
    @Override
    public void serialize(AdminChatPacket value, ByteBuf acc) {
        serialize_AdminChatPacket_Generic(value, acc);
    }

    @Override
    public AdminChatPacket unserialize(ByteBuf buf) {
        return unserialize_AdminChatPacket_Generic(buf);
    }

    void serialize_AdminChatPacket_Generic(AdminChatPacket value, ByteBuf acc) {
        serialize_AdminChatPacket_Concretic(value, acc);
    }

    AdminChatPacket unserialize_AdminChatPacket_Generic(ByteBuf buf) {
        return unserialize_AdminChatPacket_Concretic(buf);
    }

    void serialize_AdminChatPacket_Concretic(AdminChatPacket value, ByteBuf acc) {
        // The write order here must match the read in unserialize_AdminChatPacket_Concretic; any
        // new field has to be added at the same position on both sides.
        serialize_Boolean_Generic(value.isAdminChat(), acc);
    }

    AdminChatPacket unserialize_AdminChatPacket_Concretic(ByteBuf buf) {
        AdminChatPacket value = new AdminChatPacket(unserialize_Boolean_Generic(buf));
        return value;
    }
}
