/*
 * Declares the Forge mod entry class, registered under the voidfixes id.
 */
package by.milador.fixes;

import net.minecraftforge.fml.common.Mod;

@Mod(FixesMain.MODID)
public class FixesMain {

    public static final String MODID = "voidfixes";

}
