/*
 * Declares the mod's entry class that Forge loads under the voidessentials id, which MODID holds.
 */
package by.milador.essentials;

import net.minecraftforge.fml.common.Mod;

import ru.justagod.cutter.invoke.Invoke;

@Mod(VoidMain.MODID)
public class VoidMain {

    public static final String MODID = "voidessentials";

    public VoidMain() {
        Invoke.server(() -> {

        });
    }

}
