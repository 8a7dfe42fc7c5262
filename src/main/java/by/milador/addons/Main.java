/*
 * Forge entry point for the voidaddons mod; constructing it registers the instance on the shared
 * Forge event bus.
 */
package by.milador.addons;

import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod(Main.MODID)
public class Main {
    public static final String MODID = "voidaddons";
    private static final Logger LOGGER = LogUtils.getLogger();

    public Main() {
        MinecraftForge.EVENT_BUS.register(this);
    }
}
