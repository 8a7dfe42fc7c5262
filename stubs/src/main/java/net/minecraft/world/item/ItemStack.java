// Stand-in for a stack: an item and a count (host code the mods run in; not the real thing).
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);
    private final Item item;
    private int count;

    public ItemStack(Item item, int count) { this.item = item; this.count = count; }

    /** Null for the empty stack. */
    public Item m_41720_() { return item; }

    public int m_41613_() { return count; }

    public void m_41764_(int count) { this.count = count; }

    public void grow(int n) { count += n; }

    /** Takes n (at most all) off this stack into a new one. */
    public ItemStack split(int n) {
        n = Math.min(n, count);
        count -= n;
        return new ItemStack(item, n);
    }

    public boolean m_41619_() { return item == null || count <= 0; }

    public int m_41741_() { return item == null ? 64 : item.maxStackSize; }

    public boolean m_150930_(Item item) { return this.item == item && !m_41619_(); }

    public ItemStack m_41777_() { return m_41619_() ? f_41583_ : new ItemStack(item, count); }

    /** "[name]"; hovering it shows the stack. */
    public Component m_41611_() {
        MutableComponent c = Component.m_237113_("[").m_7220_(m_41786_()).m_7220_(Component.m_237113_("]"));
        // Unlike the game, no rarity colour and no italics for a custom name; only the hover is
        // added.
        return m_41619_() ? c : c.m_130948_(c.m_7383_().m_131144_(new HoverEvent(HoverEvent.Action.f_130832_, new HoverEvent.ItemStackInfo(this))));
    }

    public Component m_41786_() { return item == null ? Component.m_237119_() : Component.m_237115_(item.getDescriptionId()); }

    public CompoundTag m_41739_(CompoundTag tag) {
        ResourceLocation id = item == null ? null : ForgeRegistries.ITEMS.getKey(item);
        tag.m_128359_("id", id == null ? "minecraft:air" : id.toString());
        // Count is written as an int here (and read back as one), whereas the game stores it as a
        // byte.
        tag.m_128405_("Count", count);
        return tag;
    }

    public static ItemStack m_41712_(CompoundTag tag) {
        ResourceLocation id = ResourceLocation.m_135820_(tag.m_128461_("id"));
        Item item = id == null ? null : ForgeRegistries.ITEMS.getValue(id);
        return item == null ? f_41583_ : new ItemStack(item, tag.m_128451_("Count"));
    }

    @Override public String toString() { return count + " " + (item == null ? "air" : item.getDescriptionId()); }
}
