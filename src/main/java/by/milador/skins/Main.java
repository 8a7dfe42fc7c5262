package by.milador.skins;

import net.minecraftforge.fml.common.Mod;

import ru.justagod.cutter.invoke.Invoke;

@Mod(Main.MODID)
public class Main {
    public static final String MODID = "voidskins";

    public Main() {
        Invoke.server(() -> {});
    }
}
