/*
 * Encodes RevokeSkillServerPacket as its skill id alone, using the generic ResourceLocation
 * helpers from ISerializer, so the write and the read must stay in step.
 */
package by.milador.addons.common.packets;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = RevokeSkillServerPacket.class)
public class RevokeSkillServerPacketSerializer implements ISerializer<RevokeSkillServerPacket> {
    @Override
    public void serialize(RevokeSkillServerPacket msg, ByteBuf buf) {
        serialize_ResourceLocation_Generic(msg.getSkillId(), buf);
    }

    @Override
    public RevokeSkillServerPacket unserialize(ByteBuf buf) {
        // Reads back the single id written by serialize and rebuilds the packet around it.
        return new RevokeSkillServerPacket(unserialize_ResourceLocation_Generic(buf));
    }
}
