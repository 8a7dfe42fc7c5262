// Stand-in for the chat colours (host code the mods run in; not the real thing).
package net.minecraft;

public enum ChatFormatting {
    DARK_GREEN(0x00AA00), DARK_AQUA(0x00AAAA), DARK_PURPLE(0xAA00AA), GOLD(0xFFAA00), GRAY(0xAAAAAA),
    BLUE(0x5555FF), GREEN(0x55FF55), AQUA(0x55FFFF), RED(0xFF5555), LIGHT_PURPLE(0xFF55FF), YELLOW(0xFFFF55),
    WHITE(0xFFFFFF);

    private final Integer color;

    ChatFormatting(int color) { this.color = color; }

    public Integer m_126665_() { return color; }
}
