package by.milador.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;

import by.milador.lib.server.helpers.ModLanguageLoader;

import net.minecraft.locale.Language;

import org.junit.jupiter.api.Test;

import stubs.host.Game;

class ModLanguageLoaderTest {
    @Test
    void tableMergesTheServerResourcesAndTheModsFiles() throws Exception {
        Game.boot(System.out);
        Language lang = ModLanguageLoader.get("en_us");
        // From the server's resource manager (a data pack on the test class path).
        assertEquals("Hello from a data pack", lang.m_6834_("voidessentials_test.greeting"));
        // From the mods' own assets/<modid>/lang files.
        assertEquals("Admin", lang.m_6834_("voidchat.type.admin"));
        // In both: the mod's file is read last and wins.
        assertEquals("Fly", lang.m_6834_("milador.skill.mode.fly"));
        assertEquals("no.such.key", lang.m_6834_("no.such.key"));
    }
}
