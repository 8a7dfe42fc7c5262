/*
 * Converts a RequestMarketOffersPacket to and from a Netty ByteBuf. Serialize and unserialize each
 * pass through a Generic step to a Concretic step that handles the three coordinate fields.
 */
package by.milador.empires.core.common.network.market;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = RequestMarketOffersPacket.class)
public class RequestMarketOffersPacketSerializer implements ISerializer<RequestMarketOffersPacket> {

    @Override
    public void serialize(RequestMarketOffersPacket value, ByteBuf acc) {
        serialize_RequestMarketOffersPacket_Generic(value, acc);
    }

    @Override
    public RequestMarketOffersPacket unserialize(ByteBuf buf) {
        return unserialize_RequestMarketOffersPacket_Generic(buf);
    }

    void serialize_RequestMarketOffersPacket_Generic(RequestMarketOffersPacket value, ByteBuf acc) {
        serialize_RequestMarketOffersPacket_Concretic(value, acc);
    }

    RequestMarketOffersPacket unserialize_RequestMarketOffersPacket_Generic(ByteBuf buf) {
        return unserialize_RequestMarketOffersPacket_Concretic(buf);
    }

    /**
     * Writes x, y and z as doubles in that order. This is the same layout as the claim-payouts
     * packet, but each is bound to its own packet class.
     */
    void serialize_RequestMarketOffersPacket_Concretic(RequestMarketOffersPacket value, ByteBuf acc) {
        serialize_Double_Generic(value.getX(), acc);
        serialize_Double_Generic(value.getY(), acc);
        serialize_Double_Generic(value.getZ(), acc);
    }

    RequestMarketOffersPacket unserialize_RequestMarketOffersPacket_Concretic(ByteBuf buf) {
        // The arguments are evaluated left to right, so the reads return x, y and z in write order
        // for the three-argument constructor.
        RequestMarketOffersPacket value = new RequestMarketOffersPacket(
                unserialize_Double_Generic(buf),
                unserialize_Double_Generic(buf),
                unserialize_Double_Generic(buf)
        );
        return value;
    }
}
