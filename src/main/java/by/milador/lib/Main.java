/*
 * Forge mod entry class for id voidlib, holding that id and the SLF4J logger other classes log
 * through.
 */
package by.milador.lib;

import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.justagod.cutter.invoke.Invoke;

@Mod(Main.MODID)
public class Main {
    public static final String MODID = "voidlib";
    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);
    public Main() {
        Invoke.server(() -> {
        });
    }
}
