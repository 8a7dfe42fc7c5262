// Stand-in for a translation table (host code the mods run in; not the real thing).
package net.minecraft.locale;

import java.util.Map;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

public abstract class Language {
    private static Language instance;

    /** The table Component text is translated with (none: keys show as they are). */
    public static Language getInstance() { return instance; }

    public static void inject(Language language) { instance = language; }

    public abstract String m_6834_(String key);

    public abstract boolean m_6722_(String key);

    public abstract boolean m_6627_();

    public abstract FormattedCharSequence m_5536_(FormattedText text);

    public abstract Map<String, String> getLanguageData();
}
