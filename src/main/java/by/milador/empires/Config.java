/*
 * Builds the common Forge config spec with one general setting, the daily upkeep per claimed
 * chunk, and exposes both the spec and the setting as static fields.
 */
package by.milador.empires;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class Config {
    public static final ForgeConfigSpec COMMON_SPEC;
    public static final Config COMMON;

    /**
     * Static but assigned in the constructor, so it stays null until the static initializer below
     * has run Config::new.
     */
    public static ForgeConfigSpec.LongValue cityUpkeepPerChunk;

    static {
        final Pair<Config, ForgeConfigSpec> specPair = new ForgeConfigSpec.Builder()
                .configure(Config::new);
        COMMON = specPair.getLeft();
        COMMON_SPEC = specPair.getRight();
    }

    public Config(ForgeConfigSpec.Builder builder) {
        builder.push("general");
        // The setting allows values from 1 to Long.MAX_VALUE and defaults to 100.
        cityUpkeepPerChunk = builder
                .comment("Глобальная стоимость содержания одного клейма за сутки (минимум 1).")
                .defineInRange("cityUpkeepPerChunk", 100L, 1L, Long.MAX_VALUE);
        builder.pop();
    }
}
