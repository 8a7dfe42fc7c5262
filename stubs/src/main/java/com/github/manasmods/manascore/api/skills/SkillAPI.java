// Stand-in for the skill library's entry points (host code the mods run in; not the real thing).
package com.github.manasmods.manascore.api.skills;

import com.github.hvnbael.trnightmare.main.uniques.CreationSkill;
import com.github.hvnbael.trnightmare.main.uniques.LoveSkill;
import com.github.manasmods.manascore.capability.skill.EntitySkillCapabilityStorage;
import com.github.manasmods.tensura.ability.skill.extra.GravityManipulationSkill;
import com.github.manasmods.tensura.network.TensuraNetwork;
import com.github.manasmods.tensura.ability.TensuraSkill;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;

public class SkillAPI {
    private static final Map<UUID, EntitySkillCapabilityStorage> STORAGES = new HashMap<>();
    private static final IForgeRegistry<ManasSkill> REGISTRY = new ForgeRegistry<>(new ResourceLocation("manascore:skills"));

    static {
        REGISTRY.register(new ResourceLocation("tensura:gravity_manipulation"), new GravityManipulationSkill());
        REGISTRY.register(new ResourceLocation("trnightmare:creation"), new CreationSkill());
        REGISTRY.register(new ResourceLocation("trnightmare:love"), new LoveSkill());
    }

    public static IForgeRegistry<ManasSkill> getSkillRegistry() { return REGISTRY; }

    // One storage per entity id, so the client and server views of a player agree (instant sync).
    public static EntitySkillCapabilityStorage getSkillsFrom(Entity entity) {
        return STORAGES.computeIfAbsent(entity.m_20148_(), k -> new EntitySkillCapabilityStorage());
    }

    // Client asks the server to press one learned skill: refused while it cools down, unless the skill ignores that.
    public static void skillActivationPacket(ResourceLocation skillId) {
        TensuraNetwork.INSTANCE.sendToServer(player -> getSkillsFrom(player).getSkill(getSkillRegistry().getValue(skillId))
                .filter(i -> i.canInteractSkill(player)).ifPresent(i -> {
                    if (i.getCoolDown() > 0 && !(i.getSkill() instanceof TensuraSkill s && s.canIgnoreCoolDown(i, player)))
                        player.m_5661_(Component.m_237115_("tensura.skill.cooldown"), true);
                    else i.onPressed(player);
                }));
    }

    // Every skill the victim learned hears of the attack.
    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        for (ManasSkillInstance instance : List.copyOf(getSkillsFrom(event.getEntity()).getLearnedSkills())) instance.onBeingDamaged(event);
    }

    // Cool-downs count down each server tick of the player.
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        for (ManasSkillInstance instance : getSkillsFrom(event.player).getLearnedSkills())
            if (instance.getCoolDown() > 0) instance.setCoolDown(instance.getCoolDown() - 1);
    }

    // Client asks the server to flip the toggle of one learned skill.
    public static void skillTogglePacket(ResourceLocation skillId) {
        TensuraNetwork.INSTANCE.sendToServer(player -> getSkillsFrom(player).getSkill(getSkillRegistry().getValue(skillId))
                .filter(i -> i.canBeToggled(player)).ifPresent(i -> i.setToggled(!i.isToggled())));
    }
}
