/*
 * Mod entry point for the voidskins id; its constructor passes an empty lambda to Invoke.server,
 * then registers Config.SERVER_SPEC as the SERVER config.
 */
package by.milador.skins;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

import ru.justagod.cutter.invoke.Invoke;

@Mod(Main.MODID)
public class Main {
    public static final String MODID = "voidskins";

    public Main() {
        Invoke.server(() -> {});
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, Config.SERVER_SPEC);
    }
}
