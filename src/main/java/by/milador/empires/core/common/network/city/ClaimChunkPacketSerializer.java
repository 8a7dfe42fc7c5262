/*
 * Converts ClaimChunkPacket to and from a Netty ByteBuf for the networking library, which finds it
 * by its SerializerMark annotation. The public methods pass through the Generic layer to the
 * Concretic layer, which writes the UUID, then x, then z.
 */
package by.milador.empires.core.common.network.city;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = ClaimChunkPacket.class)
public class ClaimChunkPacketSerializer implements ISerializer<ClaimChunkPacket> {
    void serialize_ClaimChunkPacket_Generic(ClaimChunkPacket value0, ByteBuf acc) {
        serialize_ClaimChunkPacket_Concretic(value0, acc);
    }

    ClaimChunkPacket unserialize_ClaimChunkPacket_Generic(ByteBuf acc) {
        return unserialize_ClaimChunkPacket_Concretic(acc);
    }

    /**
     * This order is the wire format, and reading must follow it exactly.
     */
    void serialize_ClaimChunkPacket_Concretic(ClaimChunkPacket value0, ByteBuf acc) {
        serialize_UUID_Generic(value0.getCityId(), acc);
        serialize_Int_Generic(value0.getX(), acc);
        serialize_Int_Generic(value0.getZ(), acc);
    }

    ClaimChunkPacket unserialize_ClaimChunkPacket_Concretic(ByteBuf acc) {
        // Java evaluates these arguments left to right, so the UUID is read first, then x, then z.
        ClaimChunkPacket result = new ClaimChunkPacket(unserialize_UUID_Generic(acc),
                unserialize_Int_Generic(acc),
                unserialize_Int_Generic(acc));
        return result;
    }

    @Override
    public void serialize(ClaimChunkPacket value, ByteBuf acc) {
        serialize_ClaimChunkPacket_Generic(value, acc);
    }

    @Override
    public ClaimChunkPacket unserialize(ByteBuf acc) {
        return unserialize_ClaimChunkPacket_Generic(acc);
    }
}
