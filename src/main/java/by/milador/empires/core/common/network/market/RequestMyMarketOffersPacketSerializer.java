/*
 * Converts a RequestMyMarketOffersPacket to and from a Netty ByteBuf. Serialize and unserialize
 * delegate through a Generic step to a Concretic step that writes or reads the three coordinates
 * in order.
 */
package by.milador.empires.core.common.network.market;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = RequestMyMarketOffersPacket.class)
public class RequestMyMarketOffersPacketSerializer implements ISerializer<RequestMyMarketOffersPacket> {

    @Override
    public void serialize(RequestMyMarketOffersPacket value, ByteBuf acc) {
        serialize_RequestMyMarketOffersPacket_Generic(value, acc);
    }

    @Override
    public RequestMyMarketOffersPacket unserialize(ByteBuf buf) {
        return unserialize_RequestMyMarketOffersPacket_Generic(buf);
    }

    void serialize_RequestMyMarketOffersPacket_Generic(RequestMyMarketOffersPacket value, ByteBuf acc) {
        serialize_RequestMyMarketOffersPacket_Concretic(value, acc);
    }

    RequestMyMarketOffersPacket unserialize_RequestMyMarketOffersPacket_Generic(ByteBuf buf) {
        return unserialize_RequestMyMarketOffersPacket_Concretic(buf);
    }

    /**
     * Writes only x, y and z. The packet carries no offer id or player field, so nothing beyond
     * these three doubles crosses the wire.
     */
    void serialize_RequestMyMarketOffersPacket_Concretic(RequestMyMarketOffersPacket value, ByteBuf acc) {
        serialize_Double_Generic(value.getX(), acc);
        serialize_Double_Generic(value.getY(), acc);
        serialize_Double_Generic(value.getZ(), acc);
    }

    RequestMyMarketOffersPacket unserialize_RequestMyMarketOffersPacket_Concretic(ByteBuf buf) {
        // The left-to-right argument evaluation makes the three reads line up with the three
        // writes. Keep both sides in the same order when editing.
        RequestMyMarketOffersPacket value = new RequestMyMarketOffersPacket(
                unserialize_Double_Generic(buf),
                unserialize_Double_Generic(buf),
                unserialize_Double_Generic(buf)
        );
        return value;
    }
}
