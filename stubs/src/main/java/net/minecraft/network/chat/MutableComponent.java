// Stand-in for chat text: literal or translatable, with a style and appended parts (host code the mods run in; not the real thing).
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?s|%%");
    /** Literal text, or the translation key when args is not null. */
    public final String key;
    public final Object[] args;
    public final List<Component> siblings = new ArrayList<>();
    private Style style = Style.f_131099_;

    MutableComponent(String key, Object[] args) { this.key = key; this.args = args; }

    /** Own text: the literal, or the translation with its %s / %1$s args filled in (the key when untranslated). */
    public String contents() {
        Language lang = Language.getInstance();
        if (args == null || lang == null || !lang.m_6722_(key)) return key;
        Matcher m = ARG.matcher(lang.m_6834_(key));
        StringBuilder sb = new StringBuilder();
        int next = 0;
        while (m.find()) {
            String rep = "%";
            if (!m.group().equals("%%")) {
                int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                Object a = i < args.length ? args[i] : "";
                rep = a instanceof Component c ? c.getString() : String.valueOf(a);
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(rep));
        }
        return m.appendTail(sb).toString();
    }

    public MutableComponent m_130948_(Style style) { this.style = style; return this; }

    public MutableComponent m_130940_(ChatFormatting format) { style = style.m_131140_(format); return this; }

    public MutableComponent m_7220_(Component sibling) { siblings.add(sibling); return this; }

    @Override public Style m_7383_() { return style; }

    @Override public MutableComponent m_6881_() {
        MutableComponent c = new MutableComponent(key, args).m_130948_(style);
        c.siblings.addAll(siblings);
        return c;
    }

    @Override public <T> Optional<T> m_7451_(StyledContentConsumer<T> consumer, Style parent) {
        Style own = style.applyTo(parent);
        Optional<T> r = consumer.accept(own, contents());
        for (int i = 0; r.isEmpty() && i < siblings.size(); i++) r = siblings.get(i).m_7451_(consumer, own);
        return r;
    }

    @Override public String toString() { return getString(); }
}
