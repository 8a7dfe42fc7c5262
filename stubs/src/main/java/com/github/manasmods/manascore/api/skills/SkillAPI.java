// Stand-in for the skill library's entry points (host code the mods run in; not the real thing).
package com.github.manasmods.manascore.api.skills;

import com.github.hvnbael.trnightmare.main.uniques.CreationSkill;
import com.github.hvnbael.trnightmare.main.uniques.LoveSkill;
import com.github.manasmods.manascore.capability.skill.EntitySkillCapabilityStorage;
import com.github.manasmods.tensura.ability.skill.extra.GravityManipulationSkill;
import com.github.manasmods.tensura.network.TensuraNetwork;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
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

    // Client asks the server to flip the toggle of one learned skill.
    public static void skillTogglePacket(ResourceLocation skillId) {
        TensuraNetwork.INSTANCE.sendToServer(player -> getSkillsFrom(player).getSkill(getSkillRegistry().getValue(skillId))
                .filter(i -> i.canBeToggled(player)).ifPresent(i -> i.setToggled(!i.isToggled())));
    }
}
