// Stand-in for a chat hover event carrying a value for one action (host code the mods run in; not the real thing).
package net.minecraft.network.chat;

import net.minecraft.world.item.ItemStack;

public class HoverEvent {
    private final Action<?> action;
    private final Object value;

    public <T> HoverEvent(Action<T> action, T value) { this.action = action; this.value = value; }

    @SuppressWarnings("unchecked")
    public <T> T m_130823_(Action<T> action) { return this.action == action ? (T) value : null; }

    public static final class Action<T> {
        public static final Action<ItemStackInfo> f_130832_ = new Action<>();
    }

    public static class ItemStackInfo {
        private final ItemStack stack;
        public ItemStackInfo(ItemStack stack) { this.stack = stack.m_41777_(); }
        public ItemStack m_130898_() { return stack; }
    }
}
