/*
 * Resolves skin and cape URLs and a model hint for a player from a source set through
 * applyFromServer and kept in static fields shared by every call; until then TYPE is NONE and
 * every lookup yields null. DIRECT builds file URLs under ENDPOINT without any request, while JSON
 * formats ENDPOINT into a profile URL, reads assets.skin and assets.cape from the response, and
 * falls back to a Mojang lookup by name when no skin comes back. In JSON mode skinUrl, capeUrl and
 * modelHint each fetch on their own, so resolving all three makes at least three requests.
 */
package by.milador.skins.client.utils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Objects;

import lombok.SneakyThrows;

import net.minecraft.client.Minecraft;

public final class VoidSkinUtils {
    private static SourceType TYPE = SourceType.NONE;

    /**
     * In DIRECT mode a base URL; in JSON mode a format pattern that receives the uuid or the name.
     */
    private static String ENDPOINT;

    private static boolean useUuid;

    private static final String DIRECT_SKIN_PATH = "skins/%s.png";
    private static final String DIRECT_CAPE_PATH = "capes/%s.png";
    private static volatile int TIMEOUT_MS = 3000;

    public static void applyFromServer(SourceType type, String endpoint, boolean useUuid, int timeoutMs) {
        TYPE = type;
        ENDPOINT = endpoint;
        VoidSkinUtils.useUuid = useUuid;
        TIMEOUT_MS = timeoutMs;
    }

    public static String skinUrl(String uuid, String username) {
        return switch (TYPE) {
            case NONE -> null;
            case DIRECT -> buildDirect(ENDPOINT, DIRECT_SKIN_PATH, useUuid ? uuid : username);
            case JSON -> {
                var prof = fetchProfile(uuid, username);
                yield prof != null ? prof.skin : null;
            }
        };
    }

    public static String capeUrl(String uuid, String username) {
        return switch (TYPE) {
            case NONE -> null;
            case DIRECT -> buildDirect(ENDPOINT, DIRECT_CAPE_PATH, useUuid ? uuid : username);
            case JSON -> {
                var prof = fetchProfile(uuid, username);
                yield prof != null ? prof.cape : null;
            }
        };
    }

    public static String modelHint(String uuid, String username) {
        if (TYPE != SourceType.JSON) return null;
        var prof = fetchProfile(uuid, username);
        return prof != null ? prof.model : null;
    }

    /**
     * Adds a slash only when base lacks one: base "root" or "root/" with who "Alex" and the skin
     * pattern both give "root/skins/Alex.png".
     */
    private static String buildDirect(String base, String pathPattern, String who) {
        String sep = base.endsWith("/") ? "" : "/";
        return base + sep + String.format(pathPattern, who);
    }

    private static String format(String pattern, String arg) {
        // A null or blank pattern gives null, which fetchFromUrl turns into a null profile and so
        // into the fallback.
        if (pattern == null || pattern.isBlank()) return null;
        return String.format(pattern, arg);
    }

    /**
     * The name lookup throws IOException; this lets it escape unchecked to the public callers,
     * while failures inside fetchFromUrl become null instead.
     */
    @SneakyThrows
    private static Profile fetchProfile(String uuid, String username) {
        String url = format(ENDPOINT, useUuid ? uuid : username);
        var prof = fetchFromUrl(url);
        // fall back to the Mojang session server when the endpoint gives no skin
        if (prof == null || prof.skin() == null) {
            // The fallback always looks up by username, whatever useUuid says, and its result
            // replaces the endpoint's profile entirely, including any cape or model it carried.
            prof = fetchFromUrl("https://sessionserver.mojang.com/session/minecraft/profile/" + getUuidFromName(username));
        }
        return prof;
    }

    private static Profile fetchFromUrl(String url) {
        if (url == null) return null;
        HttpURLConnection conn = null;
        try {
            // The two-argument openConnection routes through the java.net.Proxy object taken from
            // the client; the name lookup below opens without it.
            conn = (HttpURLConnection) new URL(url).openConnection(Minecraft.m_91087_().m_91096_());
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestProperty("User-Agent", "voidskins/client");
            conn.setDoInput(true);
            conn.connect();

            // Integer division keeps only the status class: 200 or 204 give 2 and continue, while
            // 404 gives 4 and returns null.
            if (conn.getResponseCode() / 100 != 2) return null;

            try (InputStreamReader r = new InputStreamReader(conn.getInputStream())) {
                JsonObject root = JsonParser.parseReader(r).getAsJsonObject();
                String skin = null, cape = null, model = null;
                // Each missing or non-object level leaves its field null instead of failing, so a
                // response with only assets.cape still yields a profile with a cape and a null
                // skin.
                if (root.has("assets") && root.get("assets").isJsonObject()) {
                    JsonObject assets = root.getAsJsonObject("assets");
                    if (assets.has("skin") && assets.get("skin").isJsonObject()) {
                        JsonObject s = assets.getAsJsonObject("skin");
                        if (s.has("url") && !s.get("url").isJsonNull())
                            skin = s.get("url").getAsString();
                        if (s.has("metadata") && s.get("metadata").isJsonObject()) {
                            JsonObject meta = s.getAsJsonObject("metadata");
                            if (meta.has("model") && !meta.get("model").isJsonNull()) {
                                // The model is trimmed and lowercased, so " Slim " becomes "slim";
                                // any value other than slim or default is dropped to null.
                                String m = meta.get("model").getAsString().trim().toLowerCase();
                                if (Objects.equals(m, "slim") || Objects.equals(m, "default")) model = m;
                            }
                        }
                    }
                    if (assets.has("cape") && assets.get("cape").isJsonObject()) {
                        JsonObject c = assets.getAsJsonObject("cape");
                        if (c.has("url") && !c.get("url").isJsonNull())
                            cape = c.get("url").getAsString();
                    }
                }
                return new Profile(skin, cape, model);
            }
        } catch (Exception ignored) {
            return null;
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    private static String getUuidFromName(String name) throws IOException {
        URL url = new URL("https://api.mojang.com/users/profiles/minecraft/" + name);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        conn.setRequestProperty("User-Agent", "voidskins/client");

        // Only an exact 200 counts here, unlike the 2xx range accepted above; any other code gives
        // null.
        if (conn.getResponseCode() != 200) {
            conn.disconnect();
            return null;
        }

        try (InputStreamReader r = new InputStreamReader(conn.getInputStream())) {
            JsonObject root = JsonParser.parseReader(r).getAsJsonObject();
            return root.has("id") ? root.get("id").getAsString() : null;
        }
    }

    public enum SourceType { DIRECT, JSON, NONE }
    public record Profile(String skin, String cape, String model) {}

    private VoidSkinUtils() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
