/*
 * Converts a CancelMarketOfferPacket to and from a Netty ByteBuf. Serialize and unserialize hand
 * off through a Generic step to a Concretic step, which writes or reads the fields in one fixed
 * order.
 */
package by.milador.empires.core.common.network.market;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = CancelMarketOfferPacket.class)
public class CancelMarketOfferPacketSerializer implements ISerializer<CancelMarketOfferPacket> {

    @Override
    public void serialize(CancelMarketOfferPacket value, ByteBuf acc) {
        serialize_CancelMarketOfferPacket_Generic(value, acc);
    }

    @Override
    public CancelMarketOfferPacket unserialize(ByteBuf buf) {
        return unserialize_CancelMarketOfferPacket_Generic(buf);
    }

    void serialize_CancelMarketOfferPacket_Generic(CancelMarketOfferPacket value, ByteBuf acc) {
        serialize_CancelMarketOfferPacket_Concretic(value, acc);
    }

    CancelMarketOfferPacket unserialize_CancelMarketOfferPacket_Generic(ByteBuf buf) {
        return unserialize_CancelMarketOfferPacket_Concretic(buf);
    }

    /**
     * Writes x, y, z, then the offer id and the expected version, with no quantity field. Reading
     * must follow exactly this sequence.
     */
    void serialize_CancelMarketOfferPacket_Concretic(CancelMarketOfferPacket value, ByteBuf acc) {
        serialize_Double_Generic(value.getX(), acc);
        serialize_Double_Generic(value.getY(), acc);
        serialize_Double_Generic(value.getZ(), acc);
        serialize_UUID_Generic(value.getOfferId(), acc);
        serialize_Int_Generic(value.getExpectedVersion(), acc);
    }

    CancelMarketOfferPacket unserialize_CancelMarketOfferPacket_Concretic(ByteBuf buf) {
        // The arguments are evaluated left to right, so the five reads take the fields in the
        // order they were written. Reordering these arguments or the writes above would silently
        // swap values.
        CancelMarketOfferPacket value = new CancelMarketOfferPacket(
                unserialize_Double_Generic(buf),
                unserialize_Double_Generic(buf),
                unserialize_Double_Generic(buf),
                unserialize_UUID_Generic(buf),
                unserialize_Int_Generic(buf)
        );
        return value;
    }
}
