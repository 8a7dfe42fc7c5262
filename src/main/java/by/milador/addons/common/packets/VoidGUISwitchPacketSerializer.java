/*
 * Packs VoidGUISwitchPacket into three bytes: the ordinals of kind, skill type and magic type, in
 * that order. It rebuilds the packet by indexing each enum's values() with the bytes read back.
 * Reordering or inserting constants in any of these enums changes what a given byte means on the
 * receiving side.
 */
package by.milador.addons.common.packets;

import by.milador.addons.common.enums.Kind;

import com.github.manasmods.tensura.ability.magic.Magic;
import com.github.manasmods.tensura.ability.skill.Skill;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

import net.minecraft.ChatFormatting;

@SerializerMark(packetClass = VoidGUISwitchPacket.class)
public class VoidGUISwitchPacketSerializer implements ISerializer<VoidGUISwitchPacket> {
    @Override
    public void serialize(VoidGUISwitchPacket msg, ByteBuf buf) {
        buf.writeByte(msg.getKind().ordinal());
        buf.writeByte(msg.getSkillType().ordinal());
        buf.writeByte(msg.getMagicType().ordinal());
    }

    @Override
    public VoidGUISwitchPacket unserialize(ByteBuf buf) {
        // Java evaluates these arguments left to right, so the bytes are read in the order they
        // were written. readByte is signed, so each enum must have at most 128 constants. For
        // example, byte 3 selects Kind.OPEN_BATTLEWILL.
        return new VoidGUISwitchPacket(
                Kind.values()[buf.readByte()],
                Skill.SkillType.values()[buf.readByte()],
                Magic.MagicType.values()[buf.readByte()]
        );
    }

    /**
     * Stores a ChatFormatting as its one-byte ordinal, the same scheme used for the packet fields
     * above.
     */
    void serialize_ChatFormatting_Generic(ChatFormatting value, ByteBuf acc) {
        acc.writeByte(value.ordinal());
    }

    ChatFormatting unserialize_ChatFormatting_Generic(ByteBuf buf) {
        return ChatFormatting.values()[buf.readByte()];
    }
}
