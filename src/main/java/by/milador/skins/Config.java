/*
 * Builds the server Forge config spec of voidskins: where clients take skins and capes from.
 */
package by.milador.skins;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

/**
 * The four static ConfigValue handles are filled as a side effect of the constructor, which the
 * static block runs once through the builder. SkinSourceSender reads them again on each login.
 */
public class Config {
    public static final ForgeConfigSpec SERVER_SPEC;
    public static final Config SERVER;

    public static ForgeConfigSpec.ConfigValue<String> type;
    public static ForgeConfigSpec.ConfigValue<String> endpoint;
    public static ForgeConfigSpec.ConfigValue<Boolean> useUuid;
    public static ForgeConfigSpec.ConfigValue<Integer> timeoutMs;

    static {
        // configure calls the constructor with this builder and returns that instance paired with
        // the spec built afterwards, so SERVER and SERVER_SPEC come from the same pass.
        final Pair<Config, ForgeConfigSpec> specPair = new ForgeConfigSpec.Builder()
                .configure(Config::new);
        SERVER = specPair.getLeft();
        SERVER_SPEC = specPair.getRight();
    }

    public Config(ForgeConfigSpec.Builder builder) {
        builder.push("skins");
        // The type is a free string here. SkinCapePacket turns it into a VoidSkinUtils.SourceType
        // on the client with Enum.valueOf, which matches only exact constant names.
        type = builder.comment("DIRECT, JSON or NONE").define("type", "NONE");
        endpoint = builder.comment("DIRECT: base URL; JSON: profile URL with %s").define("endpoint", "http://localhost:8080/");
        useUuid = builder.comment("Ask by UUID instead of name").define("useUuid", false);
        // The timeout is an Integer with no comment of its own, and it reaches the client
        // unchanged in the login packet.
        timeoutMs = builder.define("timeoutMs", 3000);
        builder.pop();
    }
}
