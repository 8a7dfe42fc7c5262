/*
 * Drives the game harness through commands to check changed host behaviour. A race sets body size,
 * eye height, reach and step on both server and client, and clones carry them. The gravity skill
 * has two modes and flies in only one, and the creation skill toggles only for a giant race. The
 * love skill charms attackers only after a gap, and no join greetings reach chat.
 */
package by.milador.fixes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.manasmods.tensura.registry.effects.TensuraMobEffects;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.ForgeMod;

import org.junit.jupiter.api.Test;

import stubs.host.Game;

class FixesMixinsTest {
    @Test
    void raceTableSizesPlayersAndClones() throws Exception {
        Game.boot(System.out);
        ServerPlayer p = Game.join("FxSpider");
        // Reach is set to 7 first, so the 4.5 reported after the race change shows that the race
        // value replaced it.
        p.m_21051_(ForgeMod.REACH_DISTANCE.get()).m_22100_(7);
        String queen = Game.run("setrace kumodesu:queen_taratect");
        assertTrue(queen.contains("server: box 2.0x3.4 eye 2.9 reach 4.5 step 0.0")
                && queen.contains("client: box 2.0x3.4 eye 2.9"), queen);
        assertTrue(Game.run("clone").startsWith("  clone: box 2.0x3.4 eye 2.9"));
        // Switching to a giant race brings back the plain player size of 0.6 by 1.8, with eyes at
        // 1.62.
        assertTrue(Game.run("setrace trnightmare:giant_king").contains("server: box 0.6x1.8 eye 1.62"));
    }

    @Test
    void gravitySkillHasTwoModesAndFliesInTheFirst() throws Exception {
        Game.boot(System.out);
        ServerPlayer p = Game.join("FxGravity");
        Game.run("skill learn tensura:gravity_manipulation");
        Game.run("magicule 500");
        // With no mode named, the command answers mode 2, reverse gravity, and a press in that
        // mode leaves the player neither flying nor allowed to fly.
        assertEquals("tensura:gravity_manipulation mode 2 \"milador.skill.mode.reverse_gravity\"\n", Game.run("skill mode tensura:gravity_manipulation"));
        assertEquals("flying false mayfly false\n", Game.run("skill press tensura:gravity_manipulation"));
        assertTrue(Game.run("skill mode tensura:gravity_manipulation reverse").contains("mode 1 \"milador.skill.mode.fly\""));
        // A cool-down of 40 is set before the press, yet the press still starts flight.
        Game.run("skill cooldown tensura:gravity_manipulation 40");
        assertTrue(Game.run("skill press tensura:gravity_manipulation").startsWith("flying true mayfly true"));
        p.effects.add(TensuraMobEffects.MAGIC_INTERFERENCE.get());
        String blocked = Game.run("skill press tensura:gravity_manipulation");
        // Under magic interference the press reports the interference message, while the player is
        // still flying from the press before.
        assertTrue(blocked.startsWith("flying true") && blocked.contains("tensura.skill.magic_interference"), blocked);
    }

    @Test
    void creationTogglesOnlyForGiantsAndLoveCharmsAttackersAfterTheGap() throws Exception {
        Game.boot(System.out);
        Game.join("FxGiant");
        Game.run("skill learn trnightmare:creation");
        assertTrue(Game.run("skill toggle trnightmare:creation").contains("toggled false"));
        Game.run("setrace trnightmare:giant_king");
        assertTrue(Game.run("skill toggle trnightmare:creation").contains("toggled true"));

        Game.join("FxLover");
        Game.run("skill learn trnightmare:love");
        Game.run("skill toggle trnightmare:love");
        // The charmer joins a world that has run for a while, so its own tick count differs from the world's time.
        Game.tick(100);
        ServerPlayer charmer = Game.join("FxCharmer");
        // A random source that always returns 0.0 makes any chance roll in the charm come out the
        // same on every run.
        charmer.random = () -> 0.0F;
        Game.tick(20);
        assertTrue(Game.run("attack FxLover").contains("particles"));
        // Five effects on the charmer are more than the single fear effect the host skill's own
        // body adds.
        assertEquals(5, charmer.effects.size());
        charmer.effects.clear();
        Game.switchTo("FxLover");
        Game.run("attack FxCharmer");
        Game.switchTo("FxCharmer");
        // An attack straight after a charm only hits, with no particles and no effects.
        assertEquals("hit FxLover\n", Game.run("attack FxLover"));
        assertTrue(charmer.effects.isEmpty());
        // Eleven ticks later the charm lands again, reported this time with a sound.
        Game.tick(11);
        assertTrue(Game.run("attack FxLover").contains("sound"));
        assertFalse(charmer.effects.isEmpty());
    }

    @Test
    void joinGreetingsNoLongerAppear() throws Exception {
        Game.boot(System.out);
        Game.join("FxGreeted");
        String chat = Game.run("clientchat");
        assertFalse(chat.contains("message.join.welcome") || chat.contains("message.join.notice"), chat);
    }
}
