/*
 * Converts a BuyFromMarketPacket to and from a Netty ByteBuf. The public serialize and unserialize
 * pass through a Generic step to a Concretic step, which writes or reads each field in one fixed
 * order.
 */
package by.milador.empires.core.common.network.market;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = BuyFromMarketPacket.class)
public class BuyFromMarketPacketSerializer implements ISerializer<BuyFromMarketPacket> {

    @Override
    public void serialize(BuyFromMarketPacket value, ByteBuf acc) {
        serialize_BuyFromMarketPacket_Generic(value, acc);
    }

    @Override
    public BuyFromMarketPacket unserialize(ByteBuf buf) {
        return unserialize_BuyFromMarketPacket_Generic(buf);
    }

    void serialize_BuyFromMarketPacket_Generic(BuyFromMarketPacket value, ByteBuf acc) {
        serialize_BuyFromMarketPacket_Concretic(value, acc);
    }

    BuyFromMarketPacket unserialize_BuyFromMarketPacket_Generic(ByteBuf buf) {
        return unserialize_BuyFromMarketPacket_Concretic(buf);
    }

    /**
     * Writes x, y, z, then the offer id, the quantity and the expected version. Unserialize must
     * read the same sequence, or every later field is misread.
     */
    void serialize_BuyFromMarketPacket_Concretic(BuyFromMarketPacket value, ByteBuf acc) {
        serialize_Double_Generic(value.getX(), acc);
        serialize_Double_Generic(value.getY(), acc);
        serialize_Double_Generic(value.getZ(), acc);
        serialize_UUID_Generic(value.getOfferId(), acc);
        serialize_Int_Generic(value.getQty(), acc);
        serialize_Int_Generic(value.getExpectedVersion(), acc);
    }

    BuyFromMarketPacket unserialize_BuyFromMarketPacket_Concretic(ByteBuf buf) {
        // Java evaluates constructor arguments left to right, so these six reads consume the
        // buffer in write order. The argument order must also match the constructor's parameters,
        // so x stays first and the expected version last.
        BuyFromMarketPacket value = new BuyFromMarketPacket(
                unserialize_Double_Generic(buf),
                unserialize_Double_Generic(buf),
                unserialize_Double_Generic(buf),
                unserialize_UUID_Generic(buf),
                unserialize_Int_Generic(buf),
                unserialize_Int_Generic(buf)
        );
        return value;
    }
}
