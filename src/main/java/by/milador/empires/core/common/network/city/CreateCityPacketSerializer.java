/*
 * Converts CreateCityPacket to and from a Netty ByteBuf for the networking library, which finds it
 * by its SerializerMark annotation. Writing and reading each go from the public method through a
 * Generic wrapper to a Concretic method that handles the fields: a name string followed by three
 * doubles, x, y and z.
 */
package by.milador.empires.core.common.network.city;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = CreateCityPacket.class)
public class CreateCityPacketSerializer implements ISerializer<CreateCityPacket> {
    void serialize_CreateCityPacket_Generic(CreateCityPacket value0, ByteBuf acc) {
        serialize_CreateCityPacket_Concretic(value0, acc);
    }

    CreateCityPacket unserialize_CreateCityPacket_Generic(ByteBuf acc) {
        return unserialize_CreateCityPacket_Concretic(acc);
    }

    /**
     * Reading must consume the fields in this same order, or the doubles would be read from the
     * wrong bytes.
     */
    void serialize_CreateCityPacket_Concretic(CreateCityPacket value0, ByteBuf acc) {
        serialize_String_Generic(value0.getName(), acc);
        serialize_Double_Generic(value0.getX(), acc);
        serialize_Double_Generic(value0.getY(), acc);
        serialize_Double_Generic(value0.getZ(), acc);
    }

    CreateCityPacket unserialize_CreateCityPacket_Concretic(ByteBuf acc) {
        // Arguments are evaluated left to right, so the constructor gets name, x, y and z in the
        // order they were written.
        CreateCityPacket result = new CreateCityPacket(unserialize_String_Generic(acc),
                unserialize_Double_Generic(acc),
                unserialize_Double_Generic(acc),
                unserialize_Double_Generic(acc));
        return result;
    }

    @Override
    public void serialize(CreateCityPacket value, ByteBuf acc) {
        serialize_CreateCityPacket_Generic(value, acc);
    }

    @Override
    public CreateCityPacket unserialize(ByteBuf acc) {
        return unserialize_CreateCityPacket_Generic(acc);
    }
}
