/*
 * Writes and reads IdentityScreenPacket for the wire; the packet carries no data, so serialize
 * writes nothing and unserialize reads nothing and builds a new instance.
 */
package by.milador.addons.common.packets;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = IdentityScreenPacket.class)
public class IdentityScreenPacketSerializer implements ISerializer<IdentityScreenPacket> {
    @Override
    public void serialize(IdentityScreenPacket msg, ByteBuf buf) {
    }

    @Override
    public IdentityScreenPacket unserialize(ByteBuf buf) {
        return new IdentityScreenPacket();
    }
}
