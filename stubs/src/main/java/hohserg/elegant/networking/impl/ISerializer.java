// Stand-in for the packet serializer type of the networking library, with its byte helpers (host code the mods run in; not the real thing).
package hohserg.elegant.networking.impl;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.minecraft.resources.ResourceLocation;

public interface ISerializer<T> {
    void serialize(T value, ByteBuf acc);

    T unserialize(ByteBuf buf);

    default void serialize_Boolean_Generic(boolean v, ByteBuf acc) { acc.writeBoolean(v); }
    default boolean unserialize_Boolean_Generic(ByteBuf buf) { return buf.readBoolean(); }
    default void serialize_Int_Generic(int v, ByteBuf acc) { acc.writeInt(v); }
    default int unserialize_Int_Generic(ByteBuf buf) { return buf.readInt(); }
    default void serialize_Long_Generic(long v, ByteBuf acc) { acc.writeLong(v); }
    default long unserialize_Long_Generic(ByteBuf buf) { return buf.readLong(); }
    default void serialize_Double_Generic(double v, ByteBuf acc) { acc.writeDouble(v); }
    default double unserialize_Double_Generic(ByteBuf buf) { return buf.readDouble(); }

    // Length-prefixed UTF-8; length -1 stands for null (a null ResourceLocation travels the same way).
    default void serialize_String_Generic(String v, ByteBuf acc) {
        if (v == null) { acc.writeInt(-1); return; }
        byte[] b = v.getBytes(StandardCharsets.UTF_8);
        acc.writeInt(b.length);
        acc.writeBytes(b);
    }

    default String unserialize_String_Generic(ByteBuf buf) {
        int n = buf.readInt();
        if (n < 0) return null;
        byte[] b = new byte[n];
        buf.readBytes(b);
        return new String(b, StandardCharsets.UTF_8);
    }

    default void serialize_UUID_Generic(UUID v, ByteBuf acc) {
        acc.writeLong(v.getMostSignificantBits());
        acc.writeLong(v.getLeastSignificantBits());
    }

    default UUID unserialize_UUID_Generic(ByteBuf buf) { return new UUID(buf.readLong(), buf.readLong()); }

    default void serialize_ResourceLocation_Generic(ResourceLocation v, ByteBuf acc) { serialize_String_Generic(v == null ? null : v.toString(), acc); }

    default ResourceLocation unserialize_ResourceLocation_Generic(ByteBuf buf) {
        String s = unserialize_String_Generic(buf);
        return s == null ? null : new ResourceLocation(s);
    }
}
