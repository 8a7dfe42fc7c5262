/*
 * Checks that looking up a null skill gives an empty result rather than failing, and that the
 * dirty query lists only the skills changed since the last query.
 */
package by.milador.fixes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.manasmods.manascore.capability.skill.EntitySkillCapabilityStorage;

import org.junit.jupiter.api.Test;

import stubs.host.Game;

class SkillStorageFixTest {
    @Test
    void nullSkillLooksUpAsEmpty() throws Exception {
        Game.boot(System.out);
        assertTrue(new EntitySkillCapabilityStorage().getSkill(null).isEmpty());
        Game.join("FxStore");
        assertEquals("nosuch:skill not learned\n", Game.run("skill get nosuch:skill"));
    }

    @Test
    void dirtyQueryKeepsOnlyChangedSkills() throws Exception {
        Game.boot(System.out);
        Game.join("FxDirty");
        Game.run("skill learn tensura:gravity_manipulation");
        Game.run("skill learn trnightmare:love");
        // Learning marks both skills dirty. The next query lists only the toggled love skill, and
        // a third query finds none, so each query clears the flags it reports.
        assertTrue(Game.run("skill dirty").endsWith("2 dirty\n"));
        Game.run("skill toggle trnightmare:love");
        String dirty = Game.run("skill dirty");
        assertTrue(dirty.contains("trnightmare:love") && dirty.endsWith("1 dirty\n"), dirty);
        assertTrue(Game.run("skill dirty").endsWith("0 dirty\n"));
    }
}
