// Stand-in for styled text that can be walked piece by piece (host code the mods run in; not the real thing).
package net.minecraft.network.chat;

import java.util.Optional;

public interface FormattedText {
    /** Returned by a consumer to stop a walk. */
    Optional<Object> f_130759_ = Optional.of(Boolean.TRUE);

    /** Feeds each (style, text) piece to consumer until it returns a value. */
    <T> Optional<T> m_7451_(StyledContentConsumer<T> consumer, Style parent);

    default String getString() {
        StringBuilder sb = new StringBuilder();
        m_7451_((style, text) -> { sb.append(text); return Optional.empty(); }, Style.f_131099_);
        return sb.toString();
    }

    interface StyledContentConsumer<T> {
        Optional<T> accept(Style style, String text);
    }
}
