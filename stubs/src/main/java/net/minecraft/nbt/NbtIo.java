// Stand-in for the NBT file reader/writer: a plain tagged binary form of the stand-in tags (host code the mods run in; not the real thing).
package net.minecraft.nbt;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.UUID;

/**
 * Writes its own format, not real NBT: compounds carry an entry count instead of an end tag, each
 * list element has its own type byte, and a UUID is two longs.
 */
public final class NbtIo {
    private NbtIo() { }

    public static void write(CompoundTag tag, Path file) throws IOException {
        Files.createDirectories(file.getParent());
        try (DataOutputStream out = new DataOutputStream(Files.newOutputStream(file))) {
            writeValue(out, tag);
        }
    }

    /**
     * A missing file throws here, where the real reader gives null.
     */
    public static CompoundTag read(Path file) throws IOException {
        try (DataInputStream in = new DataInputStream(Files.newInputStream(file))) {
            return (CompoundTag) readValue(in);
        }
    }

    private static void writeValue(DataOutputStream out, Object v) throws IOException {
        if (v instanceof Byte b) { out.writeByte(1); out.writeByte(b); }
        else if (v instanceof Short s) { out.writeByte(2); out.writeShort(s); }
        else if (v instanceof Integer i) { out.writeByte(3); out.writeInt(i); }
        else if (v instanceof Long l) { out.writeByte(4); out.writeLong(l); }
        else if (v instanceof Float f) { out.writeByte(5); out.writeFloat(f); }
        else if (v instanceof Double d) { out.writeByte(6); out.writeDouble(d); }
        else if (v instanceof String s) { out.writeByte(8); out.writeUTF(s); }
        else if (v instanceof ListTag list) {
            out.writeByte(9);
            out.writeInt(list.size());
            for (Tag t : list) writeValue(out, t);
        } else if (v instanceof CompoundTag c) {
            out.writeByte(10);
            out.writeInt(c.values().size());
            for (Map.Entry<String, Object> e : c.values().entrySet()) {
                out.writeUTF(e.getKey());
                writeValue(out, e.getValue());
            }
        } else if (v instanceof UUID u) { out.writeByte(11); out.writeLong(u.getMostSignificantBits()); out.writeLong(u.getLeastSignificantBits()); }
        else throw new IOException("cannot write " + v);
    }

    private static Object readValue(DataInputStream in) throws IOException {
        int type = in.readByte();
        switch (type) {
            case 1: return in.readByte();
            case 2: return in.readShort();
            case 3: return in.readInt();
            case 4: return in.readLong();
            case 5: return in.readFloat();
            case 6: return in.readDouble();
            case 8: return in.readUTF();
            case 9: {
                ListTag list = new ListTag();
                for (int n = in.readInt(); n > 0; n--) list.add((Tag) readValue(in));
                return list;
            }
            case 10: {
                CompoundTag c = new CompoundTag();
                for (int n = in.readInt(); n > 0; n--) c.values().put(in.readUTF(), readValue(in));
                return c;
            }
            case 11: return new UUID(in.readLong(), in.readLong());
            default: throw new IOException("bad tag type " + type);
        }
    }
}
