/*
 * Encodes TrackEvolutionServerPacket as its race id alone, using the generic ResourceLocation
 * helpers from ISerializer; unserialize reads the fields in the same order that serialize writes
 * them.
 */
package by.milador.addons.common.packets;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = TrackEvolutionServerPacket.class)
public class TrackEvolutionServerPacketSerializer implements ISerializer<TrackEvolutionServerPacket> {
    @Override
    public void serialize(TrackEvolutionServerPacket msg, ByteBuf buf) {
        serialize_ResourceLocation_Generic(msg.getRaceId(), buf);
    }

    @Override
    public TrackEvolutionServerPacket unserialize(ByteBuf buf) {
        // Rebuilds the packet through its Lombok-generated constructor from the one id just read.
        return new TrackEvolutionServerPacket(unserialize_ResourceLocation_Generic(buf));
    }
}
