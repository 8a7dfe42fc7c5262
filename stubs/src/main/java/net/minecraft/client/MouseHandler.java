// Stand-in for the mouse handler (host code the mods run in; not the real thing).
package net.minecraft.client;

public class MouseHandler {
    public boolean grabbed;

    public void m_91601_() { grabbed = true; }
    public void m_91602_() { grabbed = false; }
}
