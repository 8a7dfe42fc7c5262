/*
 * Converts a SkinCapePacket to and from a ByteBuf as four fields: type, endpoint, UUID flag and
 * timeout in milliseconds. The public serialize and unserialize entry points each delegate through
 * a Generic method to a Concretic one that does the field work. Reading works only because both
 * sides handle the fields in the same order.
 */
package by.milador.skins.packets;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = SkinCapePacket.class)
public class SkinCapePacketSerializer implements ISerializer<SkinCapePacket> {
    public void serialize(SkinCapePacket value, ByteBuf acc) {
        serialize_SkinCapePacket_Generic(value, acc);
    }

    public SkinCapePacket unserialize(ByteBuf buf) {
        return unserialize_SkinCapePacket_Generic(buf);
    }

    SkinCapePacket unserialize_SkinCapePacket_Generic(ByteBuf buf) {
        return unserialize_SkinCapePacket_Concretic(buf);
    }

    /**
     * This write order fixes the wire layout, so reordering or adding a field here needs the same
     * change in unserialize_SkinCapePacket_Concretic.
     */
    void serialize_SkinCapePacket_Concretic(SkinCapePacket value, ByteBuf acc) {
        serialize_String_Generic(value.getType(), acc);
        serialize_String_Generic(value.getEndpoint(), acc);
        serialize_Boolean_Generic(value.isUseUuid(), acc);
        serialize_Int_Generic(value.getTimeoutMs(), acc);
    }

    void serialize_SkinCapePacket_Generic(SkinCapePacket value, ByteBuf acc) {
        serialize_SkinCapePacket_Concretic(value, acc);
    }

    SkinCapePacket unserialize_SkinCapePacket_Concretic(ByteBuf buf) {
        // Java evaluates constructor arguments left to right, so the reads consume the buffer in
        // write order, and the constructor's parameters must follow that order.
        SkinCapePacket value = new SkinCapePacket(
                unserialize_String_Generic(buf),
                unserialize_String_Generic(buf),
                unserialize_Boolean_Generic(buf),
                unserialize_Int_Generic(buf));
        return value;
    }
}
