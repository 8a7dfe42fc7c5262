// Stand-in for a text style: colour and insertion (host code the mods run in; not the real thing).
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class Style {
    public static final Style f_131099_ = new Style(null, null, null);
    public final ChatFormatting color;
    public final String insertion;
    public final HoverEvent hover;

    private Style(ChatFormatting color, String insertion, HoverEvent hover) { this.color = color; this.insertion = insertion; this.hover = hover; }

    public Style m_131140_(ChatFormatting color) { return new Style(color, insertion, hover); }

    public Style withInsertion(String insertion) { return new Style(color, insertion, hover); }

    public Style m_131138_(String insertion) { return withInsertion(insertion); }

    public Style m_131144_(HoverEvent hover) { return new Style(color, insertion, hover); }

    public HoverEvent m_131186_() { return hover; }

    public String m_131189_() { return insertion; }

    /** This style with unset parts taken from parent. */
    public Style applyTo(Style parent) {
        return new Style(color != null ? color : parent.color, insertion != null ? insertion : parent.insertion,
                hover != null ? hover : parent.hover);
    }
}
