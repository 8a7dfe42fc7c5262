// Stand-in game console (host code; not the real thing): the commands that stand for what a player does for voidfixes.
package stubs.host.commands;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.manascore.capability.skill.EntitySkillCapabilityStorage;
import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.ability.TensuraSkillInstance;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.entity.human.CloneEntity;
import com.github.manasmods.tensura.network.TensuraNetwork;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.registry.effects.TensuraMobEffects;
import com.github.manasmods.tensura.registry.race.TensuraRaces;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.ForgeMod;
import stubs.host.Game;

public final class FixesCommands {
    private FixesCommands() { }

    private static void printSize(String who, Entity e, PrintStream out) {
        out.print("  " + who + ": box " + e.dimensions.width() + "x" + e.dimensions.height() + " eye " + e.eyeHeight);
        if (e instanceof LivingEntity l)
            out.print(" reach " + l.m_21133_(ForgeMod.REACH_DISTANCE.get()) + " step " + l.m_21133_(ForgeMod.STEP_HEIGHT_ADDITION.get()));
        out.println();
    }

    private static ResourceLocation id(String[] a) { return new ResourceLocation(a[1]); }

    /** The current player's learned instance of the skill, or null. */
    private static ManasSkillInstance instance(ServerPlayer p, ResourceLocation id) {
        return SkillAPI.getSkillsFrom(p).getSkill(SkillAPI.getSkillRegistry().getValue(id)).orElse(null);
    }

    private static String effectName(MobEffect effect) throws IllegalAccessException {
        for (Field f : TensuraMobEffects.class.getFields())
            if (((Supplier<?>) f.get(null)).get() == effect) return f.getName().toLowerCase();
        return effect.toString();
    }

    /** Adds this area's commands through Game.command. */
    public static void register() {
        Game.command("setrace", "<race id|none>  (the current player's race; the size is worked out again)", (a, out) -> {
            Race race = a[0].equals("none") ? null : TensuraRaces.RACE_REGISTRY.get().getValue(new ResourceLocation(a[0]));
            if (race == null && !a[0].equals("none")) throw new IllegalArgumentException("no race " + a[0]);
            ServerPlayer p = Game.player();
            TensuraPlayerCapability.getFrom(p).orElseThrow().setRace(race);
            p.refreshDimensions();
            Minecraft.m_91087_().f_91074_.refreshDimensions();
            out.println("race " + a[0]);
            printSize("server", p, out);
            printSize("client", Minecraft.m_91087_().f_91074_, out);
        });
        Game.command("clone", "(a clone of the current player enters the world; prints its size)", (a, out) -> {
            CloneEntity clone = new CloneEntity(Game.level, Game.player());
            clone.onAddedToWorld();
            clone.refreshDimensions();
            printSize("clone", clone, out);
        });
        Game.command("magicule", "<amount>  (the current player's magicule)", (a, out) -> {
            TensuraPlayerCapability.getFrom(Game.player()).orElseThrow().magicule = Double.parseDouble(a[0]);
            out.println("magicule " + a[0]);
        });
        Game.command("skill", "<learn|toggle|press|mode|cooldown|get|dirty> [skill id] [reverse|ticks]  (the current player's skills)", (a, out) -> {
            ServerPlayer p = Game.player();
            EntitySkillCapabilityStorage storage = SkillAPI.getSkillsFrom(p);
            switch (a[0]) {
                case "learn" -> {
                    ManasSkill skill = SkillAPI.getSkillRegistry().getValue(id(a));
                    if (skill == null) throw new IllegalArgumentException("no skill " + a[1]);
                    out.println("learned " + a[1] + ": " + storage.learnSkill(skill));
                }
                case "toggle" -> {
                    SkillAPI.skillTogglePacket(id(a));
                    ManasSkillInstance i = instance(p, id(a));
                    out.println(a[1] + (i == null ? " not learned" : " toggled " + i.isToggled()));
                }
                case "press" -> {
                    int events = Game.level.events.size();
                    int sent = p.f_8906_.sent.size();
                    SkillAPI.skillActivationPacket(id(a));
                    out.println("flying " + p.m_150110_().f_35935_ + " mayfly " + p.m_150110_().f_35936_);
                    Game.level.events.subList(events, Game.level.events.size()).forEach(e -> out.println("  " + e));
                    p.f_8906_.sent.subList(sent, p.f_8906_.sent.size()).forEach(m -> out.println("  " + m));
                }
                case "mode" -> TensuraNetwork.INSTANCE.sendToServer(sender -> {
                    ManasSkillInstance i = instance(sender, id(a));
                    if (i == null || !(i.getSkill() instanceof TensuraSkill s)) return;
                    i.setMode(s.nextMode(sender, (TensuraSkillInstance) i, a.length > 2 && a[2].equals("reverse")));
                    out.println(a[1] + " mode " + i.getMode() + " \"" + s.getModeName(i.getMode()).getString() + "\"");
                });
                case "cooldown" -> {
                    instance(p, id(a)).setCoolDown(Integer.parseInt(a[2]));
                    out.println(a[1] + " cools down " + a[2] + " ticks");
                }
                case "get" -> {
                    ManasSkillInstance i = instance(p, id(a));
                    out.println(i == null ? a[1] + " not learned" : a[1] + " mode " + i.getMode() + " toggled " + i.isToggled()
                            + " mastery " + i.getMastery() + " cooldown " + i.getCoolDown());
                }
                case "dirty" -> {
                    // As the library's sync does: the dirty skills are sent, then marked clean.
                    List<ManasSkillInstance> dirty = storage.getDirtySkills();
                    for (ManasSkillInstance i : dirty) {
                        out.println("  dirty " + SkillAPI.getSkillRegistry().getKey(i.getSkill()));
                        i.resetDirty();
                    }
                    out.println(dirty.size() + " dirty");
                }
                default -> throw new IllegalArgumentException("no skill action " + a[0]);
            }
        });
        Game.command("attack", "<name>  (the current player hits that player)", (a, out) -> {
            ServerPlayer attacker = Game.player(), victim = Game.player(a[0]);
            int events = Game.level.events.size();
            out.println(victim.hurt(new DamageSource("player", attacker), 1) ? "hit " + a[0] : "attack on " + a[0] + " cancelled");
            Game.level.events.subList(events, Game.level.events.size()).forEach(e -> out.println("  " + e));
        });
        Game.command("effects", "[name]  (the player's effects)", (a, out) -> {
            ServerPlayer p = a.length > 0 ? Game.player(a[0]) : Game.player();
            for (MobEffect effect : p.effects) out.println("  " + effectName(effect));
            out.println(p.effects.size() + " effects");
        });
        Game.command("clientchat", "(print the client's chat log)", (a, out) -> {
            for (String line : Minecraft.m_91087_().f_91065_.m_93076_().log) out.println("  " + line);
        });
    }
}
