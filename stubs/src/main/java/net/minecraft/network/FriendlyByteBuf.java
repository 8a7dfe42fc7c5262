// Stand-in for the packet byte buffer (host code the mods run in; not the real thing).
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.SwappedByteBuf;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.IntFunction;
import net.minecraft.core.BlockPos;

/** A ByteBuf over parent: netty's delegating swapped view laid over a swapped view reads and writes as parent does. */
@SuppressWarnings("deprecation")
public class FriendlyByteBuf extends SwappedByteBuf {
    public FriendlyByteBuf(ByteBuf parent) { super(parent.order(java.nio.ByteOrder.LITTLE_ENDIAN)); }

    public FriendlyByteBuf m_130070_(String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        writeInt(b.length);
        writeBytes(b);
        return this;
    }

    public String m_130277_() {
        byte[] b = new byte[readInt()];
        readBytes(b);
        return new String(b, StandardCharsets.UTF_8);
    }

    public FriendlyByteBuf m_130068_(Enum<?> value) {
        writeInt(value.ordinal());
        return this;
    }

    public <T extends Enum<T>> T m_130066_(Class<T> type) { return type.getEnumConstants()[readInt()]; }

    public FriendlyByteBuf writeBlockPos(BlockPos p) {
        writeInt(p.m_123341_()).writeInt(p.m_123342_()).writeInt(p.m_123343_());
        return this;
    }

    public BlockPos m_130135_() { return new BlockPos(readInt(), readInt(), readInt()); }

    public FriendlyByteBuf writeUUID(UUID id) {
        writeLong(id.getMostSignificantBits()).writeLong(id.getLeastSignificantBits());
        return this;
    }

    public UUID m_130259_() { return new UUID(readLong(), readLong()); }

    public FriendlyByteBuf m_130064_(BlockPos p) { return writeBlockPos(p); }

    public FriendlyByteBuf m_130077_(UUID id) { return writeUUID(id); }

    /** Writes an int count, then each element. */
    public <T> void m_236828_(Collection<T> c, BiConsumer<FriendlyByteBuf, T> writer) {
        writeInt(c.size());
        for (T t : c) writer.accept(this, t);
    }

    /** Reads an int count, then that many elements. */
    public <T, C extends Collection<T>> C m_236838_(IntFunction<C> factory, Function<FriendlyByteBuf, T> reader) {
        int n = readInt();
        C c = factory.apply(n);
        for (int i = 0; i < n; i++) c.add(reader.apply(this));
        return c;
    }
}
