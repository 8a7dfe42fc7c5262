package by.milador.fixes;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.manasmods.manascore.capability.skill.EntitySkillCapabilityStorage;

import org.junit.jupiter.api.Test;

import stubs.host.Game;

class SkillStorageFixTest {
    @Test
    void nullSkillLooksUpAsEmpty() throws Exception {
        Game.boot(System.out);
        assertTrue(new EntitySkillCapabilityStorage().getSkill(null).isEmpty());
    }
}
