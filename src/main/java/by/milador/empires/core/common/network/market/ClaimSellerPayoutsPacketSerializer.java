/*
 * Converts a ClaimSellerPayoutsPacket to and from a Netty ByteBuf. The packet carries only three
 * doubles, passed from serialize or unserialize through a Generic step to a Concretic one.
 */
package by.milador.empires.core.common.network.market;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = ClaimSellerPayoutsPacket.class)
public class ClaimSellerPayoutsPacketSerializer implements ISerializer<ClaimSellerPayoutsPacket> {

    @Override
    public void serialize(ClaimSellerPayoutsPacket value, ByteBuf acc) {
        serialize_ClaimSellerPayoutsPacket_Generic(value, acc);
    }

    @Override
    public ClaimSellerPayoutsPacket unserialize(ByteBuf buf) {
        return unserialize_ClaimSellerPayoutsPacket_Generic(buf);
    }

    void serialize_ClaimSellerPayoutsPacket_Generic(ClaimSellerPayoutsPacket value, ByteBuf acc) {
        serialize_ClaimSellerPayoutsPacket_Concretic(value, acc);
    }

    ClaimSellerPayoutsPacket unserialize_ClaimSellerPayoutsPacket_Generic(ByteBuf buf) {
        return unserialize_ClaimSellerPayoutsPacket_Concretic(buf);
    }

    /**
     * Writes only x, y and z, in that order. Any field added later must be written and read at the
     * same position.
     */
    void serialize_ClaimSellerPayoutsPacket_Concretic(ClaimSellerPayoutsPacket value, ByteBuf acc) {
        serialize_Double_Generic(value.getX(), acc);
        serialize_Double_Generic(value.getY(), acc);
        serialize_Double_Generic(value.getZ(), acc);
    }

    ClaimSellerPayoutsPacket unserialize_ClaimSellerPayoutsPacket_Concretic(ByteBuf buf) {
        // The three reads run left to right, so the first double read becomes x, the second y and
        // the third z.
        ClaimSellerPayoutsPacket value = new ClaimSellerPayoutsPacket(
                unserialize_Double_Generic(buf),
                unserialize_Double_Generic(buf),
                unserialize_Double_Generic(buf)
        );
        return value;
    }
}
