/*
 * Drives the add-on mod through the scripted Game host and checks either the printed screen or the
 * server-side Tensura capabilities. Each test boots the host, joins a new player and sets a race.
 * It then presses keys and clicks text on the screen. The helpers are used in order: mainMenu
 * boots and joins, open presses R and ticks, and click ticks after each click before printing the
 * screen. One test checks UILayout geometry without the host.
 */
package by.milador.addons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import by.milador.addons.client.menu.api.UILayout;
import by.milador.addons.common.packets.TrackEvolutionServerPacket;

import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.capability.skill.TensuraSkillCapability;
import com.github.manasmods.tensura.menu.SkillSelectionMenu;
import com.github.manasmods.tensura.registry.race.TensuraRaces;

import io.github.Memoires.trmysticism.handlers.AngelEvolutionHandler;
import io.github.Memoires.trmysticism.handlers.DaemonEvolutionHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

import stubs.host.Game;

class AddonsTest {
    /** A new player with a race opens the Tensura main menu with its key; returns the printed screen. */
    private static ServerPlayer mainMenu(String name, String race) throws Exception {
        Game.boot(System.out);
        Game.join(name);
        Game.run("race " + race);
        return Game.player();
    }

    private static String open() {
        // The press is confirmed through the host's echo of the key mapping name. One tick runs
        // before the screen is read.
        assertTrue(Game.run("key R").contains("pressed tensura.keybinding.main_gui"));
        Game.run("tick");
        return Game.run("screen");
    }

    private static String click(String text) {
        String out = Game.run("clicktext " + text);
        Game.run("tick");
        // The reply is checked for "error" only after the tick, so the screen has already advanced
        // when a failed click ends the test.
        assertFalse(out.contains("error"), out);
        return Game.run("screen");
    }

    /**
     * orElseThrow fails the test at once for a player without the capability, rather than yielding
     * null.
     */
    private static TensuraPlayerCapability cap(ServerPlayer p) { return TensuraPlayerCapability.getFrom(p).orElseThrow(); }

    @Test
    void theMenuKeyShowsTheVoidMainScreenWithThePlayersValues() throws Exception {
        mainMenu("AddMain", "tensura:human");
        // The values are picked so the formatting shows in the list below: 1234567 EP must appear
        // as "★1.2M", and magicule 50 and aura 30 as "50 / 100" and "30 / 100".
        Game.run("tensura ep 1234567 souls 3000 magicule 50 aura 30");
        String screen = open();
        assertTrue(screen.contains("screen VoidMainScreen"), screen);
        for (String shown : new String[] {"\"AddMain\"", "\"tensura.race.human\"", "\"★1.2M\"", "\"3\"", "\"50 / 100\"", "\"30 / 100\""})
            assertTrue(screen.contains("draw text " + shown), shown + " in " + screen);
    }

    @Test
    void tabsOpenTheMenuEachKindNames() throws Exception {
        mainMenu("AddTabs", "tensura:human");
        open();
        assertTrue(click("Skills").contains("screen VoidSkillSelectionScreen"));
        // Reads the open container screen's menu straight from the client. This shows that the
        // Skills tab opens the unique skill list first.
        var menu = ((AbstractContainerScreen<?>) Minecraft.m_91087_().f_91080_).m_6262_();
        assertEquals(Skill.SkillType.UNIQUE, ((SkillSelectionMenu) menu).skillType);
        assertTrue(click("Magic").contains("screen VoidMagicSelectionScreen"));
        assertTrue(click("Battlewill").contains("screen VoidBattlewillSelectionScreen"));
        // Settings returns to VoidMainScreen, and so does Back from a selection screen.
        assertTrue(click("Settings").contains("screen VoidMainScreen"));
        click("Skills");
        assertTrue(click("Back").contains("screen VoidMainScreen"));
    }

    @Test
    void deleteRevokesTheSelectedSkill() throws Exception {
        ServerPlayer p = mainMenu("AddRevoke", "tensura:human");
        Game.run("learn trnightmare:love");
        open();
        click("Skills");
        click("trnightmare.skill.love");
        click("DELETE");
        assertTrue(SkillAPI.getSkillsFrom(p).getLearnedSkills().isEmpty());
    }

    @Test
    void theSkillListFollowsTheIconFiltersAndDeletes() throws Exception {
        mainMenu("AddFilter", "tensura:human");
        Game.run("learn trnightmare:love");
        Game.run("learn tensura:gravity_manipulation");
        open();
        click("Skills");
        Game.run("clickat 10 200"); // the "unique" filter icon
        String screen = Game.run("screen");
        assertTrue(screen.contains("trnightmare.skill.love") && !screen.contains("tensura.skill.gravity_manipulation"), screen);
        click("trnightmare.skill.love");
        // With the unique filter on, only the learned unique skill is listed, and deleting it also
        // removes it from the filtered list.
        assertFalse(click("DELETE").contains("trnightmare.skill.love"));
    }

    @Test
    void layoutCentresAndAttachesInLocalSpaceAndGrowsTheParent() {
        UILayout layout = new UILayout();
        layout.add("panel", 100, 50, 100, 40);
        layout.setAutoSize("panel", true, true);
        // A 30 by 10 box centred in the 100 by 40 panel at 100,50 gives x = 100 + (100 - 30) / 2 =
        // 135 and y = 50 + (40 - 10) / 2 = 65.
        layout.centerIn("panel", "dot", 30, 10, 0, 0);
        assertEquals(135, layout.get("dot").x);
        assertEquals(65, layout.get("dot").y);
        UILayout part = new UILayout();
        part.add("box", 10, 10, 150, 20);
        part.addChild("box", "label", 5, 5, 20, 8);
        // Attaching places the part in panel-local space, so the label lands at 100 + 10 + 5 =
        // 115. The box's offset 10 plus width 150 grows the auto-sized panel to 160.
        layout.attach("panel", part);
        assertEquals(115, layout.get("label").x);
        assertEquals(160, layout.getLocal("panel").w);
    }

    @Test
    void trackingSetsTheEvolutionAndTheAddOnHandlersKeepIt() throws Exception {
        ServerPlayer p = mainMenu("AddTrack", "tensura:human");
        open();
        click("Select an evolution");
        click("tensura.race.ogre");
        click("tensura.evolution_menu.track");
        var ogre = TensuraRaces.RACE_REGISTRY.get().getValue(new ResourceLocation("tensura:ogre"));
        assertEquals(ogre, cap(p).trackedEvolution);

        // A race with no further evolutions: the add-on handlers would track none, and the mixins keep the choice.
        Game.run("race tensura:enlightened_human");
        new TrackEvolutionServerPacket(new ResourceLocation("tensura:ogre")).sendToServer();
        AngelEvolutionHandler.trackNextEvolution(p);
        DaemonEvolutionHandler.trackNextEvolution(p);
        assertEquals(ogre, cap(p).trackedEvolution);
        // A null from anywhere but the add-on still clears it.
        TrackEvolutionServerPacket.of(null).sendToServer();
        assertEquals(null, cap(p).trackedEvolution);
    }

    @Test
    void buttonsReachTensurasOwnPackets() throws Exception {
        ServerPlayer p = mainMenu("AddButtons", "tensura:human");
        Game.run("tensura souls 20000");
        Game.run("learn trnightmare:love");
        String screen = open();
        // The speed label sits at 65,172. The drag starts at 67,185 just under it and ends 34
        // pixels to the right, after which the server holds a sprint speed of 0.1153, checked to
        // within 1e-9.
        assertTrue(screen.contains("draw text \"Speed: 100\" 65,172"), screen);
        Game.run("drag 67 185 101 185");
        assertEquals(0.1153, cap(p).sprintSpeed, 1e-9);
        click("Awaken");
        assertTrue(cap(p).trueDemonLord);

        click("Skills");
        click("trnightmare.skill.love");
        Game.run("clickat -30 80");
        // With the skill selected, clicking at -30,80 puts it in preset 0, slot 0.
        assertEquals(new ResourceLocation("trnightmare:love"), TensuraSkillCapability.getFrom(p).orElseThrow().getSkillInPresetSlot(0, 0).getRegistryName());
        click("Disabled");
        assertTrue(SkillAPI.getSkillsFrom(p).getLearnedSkills().iterator().next().isToggled());
        // The preset check is zero-based: after the clicks on "2", preset index 1 is active.
        click("2");
        click("2");
        assertEquals(1, TensuraSkillCapability.getFrom(p).orElseThrow().getActivePreset());
    }

    @Test
    void learningAndMasteringCompleteTheQuestTasks() throws Exception {
        mainMenu("AddQuests", "tensura:human");
        Game.run("quest learn tensura:gravity_manipulation");
        Game.run("quest master tensura:gravity_manipulation");
        Game.run("learn tensura:gravity_manipulation");
        // Twenty ticks pass before the quest log is read. Learning completes only the unlock task,
        // and the mastery task stays at 0/1 until the separate master command.
        Game.run("tick 20");
        String quests = Game.run("quests");
        assertTrue(quests.contains("tensura_skill_unlock tensura:gravity_manipulation: 1/1 completed"), quests);
        assertTrue(quests.contains("tensura_skill_mastery tensura:gravity_manipulation: 0/1"), quests);
        Game.run("master tensura:gravity_manipulation");
        quests = Game.run("quests");
        assertTrue(quests.contains("tensura_skill_mastery tensura:gravity_manipulation: 1/1 completed"), quests);
    }

    @Test
    void identityKeyIsDisabledAndItsWidgetDrawsTheFace() throws Exception {
        mainMenu("AddIdentity", "tensura:human");
        // The grave accent key no longer reports the identity mapping, so the screen is opened
        // with the host's identity command. That screen draws the default steve face at 230,10.
        assertFalse(Game.run("key GRAVE_ACCENT").contains("pressed key.identity"));
        String screen = Game.run("identity");
        assertTrue(screen.contains("screen IdentityScreen") && screen.contains("draw face minecraft:textures/entity/steve.png 230,10 16"), screen);
    }
}
