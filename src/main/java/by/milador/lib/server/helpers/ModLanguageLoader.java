/*
 * Builds server-side translation tables per language code and caches them. get builds each code
 * once through loadLang. loadLang merges JSON lang files, first from each namespace of the running
 * server's resource manager and then from each loaded mod's own file, either a directory or a jar.
 * Because later puts overwrite earlier ones, mod-file values win over resource-manager values for
 * the same key. The merged map is wrapped in LanguageImpl, which answers lookups straight from it.
 */
package by.milador.lib.server.helpers;

import by.milador.lib.Main;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.locale.Language;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.StringDecomposer;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.forgespi.language.IModFileInfo;
import net.minecraftforge.forgespi.language.IModInfo;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.jetbrains.annotations.NotNull;

public final class ModLanguageLoader {
    private static final Gson GSON = new Gson();
    /**
     * Never cleared, so the first table built for a code is returned on every later call. A table
     * built while no server was running holds only mod-file entries and stays that way.
     */
    private static final Map<String, Language> CACHE = new HashMap<>();

    public static Language get(String langCode) {
        return CACHE.computeIfAbsent(langCode, ModLanguageLoader::loadLang);
    }

    private static Language loadLang(String langCode) {
        Map<String, String> map = new HashMap<>();
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server != null) {
            ResourceManager resourceManager = server.m_177941_();
            Main.LOGGER.info("[Lang] ResourceManager namespaces={}", resourceManager.m_7187_());
            for (String namespace : resourceManager.m_7187_()) {
                ResourceLocation location = ResourceLocation.m_214293_(namespace, "lang/" + langCode + ".json");
                // A null location means this namespace gives no usable location for the file name,
                // so it is passed over.
                if (location == null) continue;
                // Each resource found for the location is read in turn, and keys from a later one
                // overwrite the same keys from an earlier one.
                for (Resource resource : resourceManager.m_213829_(location)) {
                    try (InputStream in = resource.m_215507_()) {
                        JsonObject json = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
                        if (json != null) {
                            // getAsString throws for object, array and null values. The throw ends
                            // this file midway, entries already copied stay, and the catch below
                            // logs it at debug level only.
                            json.entrySet().forEach(e -> map.put(e.getKey(), e.getValue().getAsString()));
                            Main.LOGGER.info("[Lang] Loaded {} entries from {}", json.size(), location);
                        }
                    } catch (Exception e) {
                        Main.LOGGER.debug("[Lang] Skip {}: {}", location, e.toString());
                    }
                }
            }
        }
        for (IModInfo mod : ModList.get().getMods()) {
            IModFileInfo fileInfo = mod.getOwningFile();
            if (fileInfo == null) {
                Main.LOGGER.debug("[Lang] Mod {} has no owning file", mod.getModId());
                continue;
            }
            Path modPath = fileInfo.getFile().getFilePath();
            Path langFile = modPath.resolve("assets").resolve(mod.getModId()).resolve("lang").resolve(langCode + ".json");
            if (Files.exists(langFile)) {
                try (InputStream in = Files.newInputStream(langFile)) {
                    JsonObject json = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
                    if (json != null) {
                        json.entrySet().forEach(e -> map.put(e.getKey(), e.getValue().getAsString()));
                        Main.LOGGER.info("[Lang] Loaded {} entries from {}", json.size(), langFile);
                    }
                } catch (Exception e) {
                    Main.LOGGER.warn("[Lang] Failed to load {}: {}", langFile, e.toString());
                }
                // Once the directory file exists, the jar lookup is skipped even if reading it
                // failed.
                continue;
            }
            // Fall back to reading the lang file from inside the mod jar
            if (modPath.toString().endsWith(".jar")) {
                // Opens the jar as a zip file system without a class loader. Try-with-resources
                // closes it after the one file is read, and a missing or unreadable jar lands in
                // the catch.
                try (FileSystem fs = FileSystems.newFileSystem(modPath, (ClassLoader) null)) {
                    Path inner = fs.getPath("assets", mod.getModId(), "lang", langCode + ".json");
                    if (Files.exists(inner)) {
                        try (InputStream in = Files.newInputStream(inner)) {
                            JsonObject json = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
                            if (json != null) {
                                json.entrySet().forEach(e -> map.put(e.getKey(), e.getValue().getAsString()));
                                Main.LOGGER.info("[Lang] Loaded {} entries from {}", json.size(), inner);
                            }
                        }
                    }
                } catch (Exception e) {
                    Main.LOGGER.debug("[Lang] No lang in {}: {}", mod.getModId(), e.toString());
                }
            }
        }
        Main.LOGGER.info("[Lang] Total {} entries loaded for lang={}", map.size(), langCode);
        return new LanguageImpl(map);
    }

    /**
     * Translation source backed by the merged map, which it holds by reference.
     */
    private static class LanguageImpl extends Language {
        private final Map<String, String> map;

        LanguageImpl(Map<String, String> map) {
            this.map = map;
        }

        @NotNull
        @Override
        public String m_6834_(@NotNull String key) {
            // A missing key comes back unchanged, so an untranslated key such as item.unknown is
            // shown as item.unknown.
            return map.getOrDefault(key, key);
        }

        @Override
        public boolean m_6722_(@NotNull String key) {
            return map.containsKey(key);
        }

        @Override
        public boolean m_6627_() {
            return false;
        }

        @NotNull
        @Override
        public FormattedCharSequence m_5536_(@NotNull FormattedText text) {
            // Each styled piece of the text goes to StringDecomposer.m_14346_ with the acceptor.
            // When that returns false, the visitor returns FormattedText.f_130759_ to end the
            // visit, and the sequence's result is whether the visit returned a value.
            return acceptor -> text.m_7451_((style, content) ->
                            StringDecomposer.m_14346_(content, style, acceptor)
                                    ? Optional.empty()
                                    : FormattedText.f_130759_,
                    Style.f_131099_).isPresent();
        }

        @NotNull
        @Override
        public Map<String, String> getLanguageData() {
            // Returns the same map instance, so changes made through it alter what this language
            // answers.
            return map;
        }
    }
}
