// Stand-in for a sequence of styled characters (host code the mods run in; not the real thing).
package net.minecraft.util;

public interface FormattedCharSequence {
    /** Feeds every character to sink; false when sink stopped early. */
    boolean m_13731_(FormattedCharSink sink);
}
