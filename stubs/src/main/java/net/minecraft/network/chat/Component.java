// Stand-in for chat text (host code the mods run in; not the real thing).
package net.minecraft.network.chat;

import java.util.Optional;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.StringDecomposer;

public interface Component extends FormattedText {
    static MutableComponent m_237113_(String text) { return new MutableComponent(text, null); }

    static MutableComponent m_237115_(String key) { return new MutableComponent(key, new Object[0]); }

    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(key, args); }

    static MutableComponent m_237119_() { return m_237113_(""); }

    Style m_7383_();

    MutableComponent m_6881_();

    /** The text as styled characters, in order. */
    default FormattedCharSequence m_7532_() {
        return sink -> m_7451_((style, text) -> StringDecomposer.m_14346_(text, style, sink)
                ? Optional.empty() : f_130759_, Style.f_131099_).isEmpty();
    }
}
