// Stand-in for the client's language: en_us of every assets/<namespace>/lang on the class path (host code the mods run in; not the real thing).
package net.minecraft.client.resources.language;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;
import java.util.stream.Stream;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.StringDecomposer;

/**
 * This stub reads only en_us, once, from class-path folders and skips jars, where Minecraft builds
 * its table from the selected languages in its resource packs on each reload.
 */
public class ClientLanguage extends Language {
    private static ClientLanguage loaded;
    private final Map<String, String> map;

    private ClientLanguage(Map<String, String> map) { this.map = map; }

    /** The client's table, read once from the class path's assets/<namespace>/lang/en_us.json. */
    public static synchronized ClientLanguage get() {
        if (loaded != null) return loaded;
        Map<String, String> map = new HashMap<>();
        try {
            for (URL root : Collections.list(ClientLanguage.class.getClassLoader().getResources("assets"))) {
                if (!"file".equals(root.getProtocol())) continue;
                try (Stream<Path> files = Files.list(Path.of(root.toURI()))) {
                    for (Path ns : files.toList()) {
                        Path f = ns.resolve("lang/en_us.json");
                        if (!Files.exists(f)) continue;
                        try (var r = new InputStreamReader(Files.newInputStream(f), StandardCharsets.UTF_8)) {
                            map.putAll(new Gson().<Map<String, String>>fromJson(r, new TypeToken<Map<String, String>>() { }.getType()));
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("client language: " + e, e);
        }
        return loaded = new ClientLanguage(map);
    }

    /** What the client shows: text built while this table is the one Component translates with. */
    public static <T> T shown(Supplier<T> text) {
        Language before = Language.getInstance();
        Language.inject(get());
        try {
            return text.get();
        } finally {
            Language.inject(before);
        }
    }

    @Override public String m_6834_(String key) { return map.getOrDefault(key, key); }
    @Override public boolean m_6722_(String key) { return map.containsKey(key); }
    /**
     * Always left to right here, where Minecraft takes this from the selected language.
     */
    @Override public boolean m_6627_() { return false; }

    @Override public FormattedCharSequence m_5536_(FormattedText text) {
        return sink -> text.m_7451_((style, s) -> StringDecomposer.m_14346_(s, style, sink) ? Optional.empty() : FormattedText.f_130759_, Style.f_131099_).isEmpty();
    }

    @Override public Map<String, String> getLanguageData() { return map; }
}
