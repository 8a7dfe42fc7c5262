// Stand-in for the string-to-styled-characters splitter (host code the mods run in; not the real thing).
package net.minecraft.util;

import net.minecraft.network.chat.Style;

public class StringDecomposer {
    public static boolean m_14346_(String text, Style style, FormattedCharSink sink) {
        for (int i = 0; i < text.length(); i += Character.charCount(text.codePointAt(i)))
            if (!sink.accept(i, style, text.codePointAt(i))) return false;
        return true;
    }
}
