// Stand-in for an NBT compound: a map of named values (host code the mods run in; not the real thing).
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    /** NBT type ids: 1 byte, 3 int, 4 long, 8 string, 9 list, 10 compound, 11 int array (UUID), 99 any number. */
    private static int typeOf(Object v) {
        // Short, float and double get 0 here, so m_128425_ with 6 or 99 is false for a value from
        // m_128347_, unlike the real class.
        return v instanceof Byte ? 1 : v instanceof Integer ? 3 : v instanceof Long ? 4 : v instanceof String ? 8
                : v instanceof ListTag ? 9 : v instanceof CompoundTag ? 10 : v instanceof UUID ? 11 : 0;
    }

    /** The values by name, for the file reader/writer. */
    Map<String, Object> values() { return values; }

    private long num(String key) { return values.get(key) instanceof Number n ? n.longValue() : 0; }

    public Tag m_128365_(String key, Tag value) { values.put(key, value); return value; }

    /**
     * Gives null for values stored by the typed setters, where the real class returns their tag.
     */
    public Tag m_128423_(String key) { return values.get(key) instanceof Tag t ? t : null; }

    public void m_128405_(String key, int v) { values.put(key, v); }

    public void m_128356_(String key, long v) { values.put(key, v); }

    public void m_128379_(String key, boolean v) { values.put(key, (byte) (v ? 1 : 0)); }

    public void m_128359_(String key, String v) { values.put(key, v); }

    public void m_128347_(String key, double v) { values.put(key, v); }

    public double m_128459_(String key) { return values.get(key) instanceof Number n ? n.doubleValue() : 0; }

    public void m_128362_(String key, UUID v) { values.put(key, v); }

    public int m_128451_(String key) { return (int) num(key); }

    public long m_128454_(String key) { return num(key); }

    public boolean m_128471_(String key) { return num(key) != 0; }

    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }

    public UUID m_128342_(String key) { return (UUID) values.get(key); }

    public boolean m_128403_(String key) { return values.get(key) instanceof UUID; }

    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

    public ListTag m_128437_(String key, int elementType) {
        return values.get(key) instanceof ListTag l && (l.isEmpty() || typeOf(l.get(0)) == elementType) ? l : new ListTag();
    }

    public boolean m_128441_(String key) { return values.containsKey(key); }

    public boolean m_128425_(String key, int type) {
        int t = typeOf(values.get(key));
        return t == type || (type == 99 && t >= 1 && t <= 6);
    }

    @Override public String toString() { return values.toString(); }
}
