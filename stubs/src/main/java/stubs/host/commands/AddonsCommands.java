// Stand-in game console (host code; not the real thing): the commands that stand for what a player does for voidaddons.
package stubs.host.commands;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.capability.skill.TensuraSkillCapability;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.registry.race.TensuraRaces;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import dev.ftb.mods.ftbquests.quest.TeamData;
import dev.ftb.mods.ftbquests.quest.task.Task;
import dev.ftb.mods.ftbquests.quest.task.TaskType;
import dev.ftb.mods.ftbquests.quest.task.TaskTypes;
import io.github.Memoires.trmysticism.handlers.AngelEvolutionHandler;
import io.github.Memoires.trmysticism.handlers.DaemonEvolutionHandler;
import java.io.PrintStream;
import java.util.Arrays;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import stubs.host.Game;

public final class AddonsCommands {
    private AddonsCommands() { }

    private static ManasSkill skill(String id) {
        ManasSkill skill = SkillAPI.getSkillRegistry().getValue(new ResourceLocation(id));
        if (skill == null) throw new IllegalArgumentException("no skill " + id + "; skills: " + SkillAPI.getSkillRegistry().getKeys());
        return skill;
    }

    private static String id(Race race) { return race == null ? "none" : String.valueOf(TensuraRaces.RACE_REGISTRY.get().getKey(race)); }

    private static void printStats(ServerPlayer p, PrintStream out) {
        TensuraPlayerCapability cap = TensuraPlayerCapability.getFrom(p).orElseThrow();
        out.println(p.m_6302_() + ": race " + id(cap.race) + ", tracked evolution " + id(cap.trackedEvolution) + ", EP " + TensuraEPCapability.getEP(p)
                + ", souls " + cap.soulPoints + ", magicule " + cap.magicule + ", aura " + cap.aura + ", sprint speed " + cap.sprintSpeed
                + (cap.trueDemonLord ? ", true demon lord" : "") + (cap.trueHero ? ", true hero" : ""));
    }

    /** Adds this area's commands through Game.command. */
    public static void register() {
        Game.command("race", "<race id|none>  (set the current player's Tensura race; races: tensura:human, tensura:enlightened_human, tensura:ogre)", (a, out) -> {
            Race race = a[0].equals("none") ? null : TensuraRaces.RACE_REGISTRY.get().getValue(new ResourceLocation(a[0]));
            if (race == null && !a[0].equals("none")) throw new IllegalArgumentException("no race " + a[0] + "; races: " + TensuraRaces.RACE_REGISTRY.get().getKeys());
            TensuraPlayerCapability.getFrom(Game.player()).orElseThrow().setRace(race);
            printStats(Game.player(), out);
        });
        Game.command("tensura", "[ep|souls|magicule|aura <value>]...  (set and print the current player's Tensura values)", (a, out) -> {
            ServerPlayer p = Game.player();
            TensuraPlayerCapability cap = TensuraPlayerCapability.getFrom(p).orElseThrow();
            for (int i = 0; i + 1 < a.length; i += 2) {
                double v = Double.parseDouble(a[i + 1]);
                switch (a[i]) {
                    case "ep" -> TensuraEPCapability.getFrom(p).orElseThrow().ep = v;
                    case "souls" -> cap.soulPoints = (int) v;
                    case "magicule" -> cap.magicule = v;
                    case "aura" -> cap.aura = v;
                    default -> throw new IllegalArgumentException("no value " + a[i]);
                }
            }
            printStats(p, out);
        });
        Game.command("learn", "<skill id>  (the current player learns the skill)", (a, out) ->
                out.println(SkillAPI.getSkillsFrom(Game.player()).learnSkill(skill(a[0])) ? "learned " + a[0] : "already known: " + a[0]));
        Game.command("master", "<skill id>  (the current player uses the learned skill until it is mastered)", (a, out) -> {
            ServerPlayer p = Game.player();
            ManasSkillInstance inst = SkillAPI.getSkillsFrom(p).getSkill(skill(a[0])).orElseThrow(() -> new IllegalStateException("not learned: " + a[0]));
            if (!(inst.getSkill() instanceof TensuraSkill ts)) throw new IllegalStateException("not a Tensura skill");
            while (!inst.isMastered()) ts.addMasteryPoint(inst, p);
            out.println("mastered " + a[0] + " (" + inst.getMastery() + "/" + inst.getMaxMastery() + ")");
        });
        Game.command("skills", "(the current player's learned skills and ability presets)", (a, out) -> {
            ServerPlayer p = Game.player();
            for (ManasSkillInstance i : SkillAPI.getSkillsFrom(p).getLearnedSkills())
                out.println("  " + i.getSkill().getRegistryName() + " mastery " + i.getMastery() + "/" + i.getMaxMastery() + (i.isToggled() ? " on" : " off"));
            TensuraSkillCapability c = TensuraSkillCapability.getFrom(p).orElseThrow();
            out.println("  active preset " + c.activePreset + ": " + Arrays.stream(c.presets[c.activePreset]).map(s -> s == null ? "-" : String.valueOf(s.getRegistryName())).toList());
        });
        Game.command("evohandler", "<angel|daemon>  (the add-on's evolution handler tracks the current player's next evolution)", (a, out) -> {
            ServerPlayer p = Game.player();
            if (a[0].equals("angel")) AngelEvolutionHandler.trackNextEvolution(p);
            else if (a[0].equals("daemon")) DaemonEvolutionHandler.trackNextEvolution(p);
            else throw new IllegalArgumentException("angel or daemon");
            printStats(p, out);
        });
        Game.command("drag", "<x1> <y1> <x2> <y2>  (press the mouse at x1,y1 on the screen, drag to x2,y2, release)", (a, out) -> {
            Screen screen = Minecraft.m_91087_().f_91080_;
            if (screen == null) throw new IllegalStateException("no screen open");
            double x1 = Double.parseDouble(a[0]), y1 = Double.parseDouble(a[1]), x2 = Double.parseDouble(a[2]), y2 = Double.parseDouble(a[3]);
            boolean handled = screen.m_6375_(x1, y1, 0);
            // The whole move goes to the screen in one drag call carrying the total offset,
            // whereas the game's mouse handler sends a drag call for each cursor movement while
            // the button is held, so a screen that reacts to each small step sees only one large
            // step here.
            screen.m_7979_(x2, y2, 0, x2 - x1, y2 - y1);
            screen.m_6348_(x2, y2, 0);
            out.println("drag " + (int) x1 + "," + (int) y1 + " -> " + (int) x2 + "," + (int) y2 + (handled ? "" : " (nothing there)"));
        });
        // The mods have no sender of this packet; the console sends it as the server would.
        Game.command("identity", "(the server sends voidaddons' Identity screen packet to the current player)", (a, out) -> {
            Object packet = Class.forName("by.milador.addons.common.packets.IdentityScreenPacket").getConstructor().newInstance();
            packet.getClass().getMethod("sendToClient", ServerPlayer.class).invoke(packet, Game.player());
            Game.printScreen(out);
        });
        Game.command("quest", "<learn|master> <skill id>  (add a quest with a Tensura skill task, as the quest editor does)", (a, out) -> {
            TaskType type = TaskTypes.TYPES.get(new ResourceLocation(a[0].equals("learn") ? "milador:tensura_skill_unlock" : "milador:tensura_skill_mastery"));
            if (type == null) throw new IllegalStateException("task type not registered");
            Quest quest = new Quest();
            Task task = type.factory.apply(quest);
            task.getClass().getField("skillId").set(task, a[1]);
            ServerQuestFile.INSTANCE.quests.add(quest);
            out.println("quest " + ServerQuestFile.INSTANCE.quests.size() + ": " + type.id + " " + a[1]);
        });
        Game.command("quests", "(the current player's progress on each quest task)", (a, out) -> {
            TeamData data = ServerQuestFile.INSTANCE.getData(Game.player());
            int n = 0;
            for (Quest q : ServerQuestFile.INSTANCE.quests) {
                n++;
                for (Task t : q.tasks)
                    out.println("  quest " + n + " " + t.getType().id + " " + t.getClass().getField("skillId").get(t) + ": "
                            + data.getProgress(t) + "/" + t.getMaxProgress() + (data.isCompleted(t) ? " completed" : ""));
            }
        });
    }
}
