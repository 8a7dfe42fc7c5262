// Stand-in for one game option value (host code the mods run in; not the real thing).
package net.minecraft.client;

public class OptionInstance<T> {
    private T value;

    public OptionInstance(T value) { this.value = value; }

    public T m_231551_() { return value; }
    public void set(T value) { this.value = value; }
}
