/*
 * Registers two FTB Quests task types during Forge common setup and stores each returned type in
 * its task class's static TYPE field. The two types are a skill unlock task and a skill mastery
 * task, both under the milador namespace.
 */
package by.milador.addons.server.ftbquests;

import by.milador.addons.server.ftbquests.tasks.TensuraSkillMasteryTask;
import by.milador.addons.server.ftbquests.tasks.TensuraSkillTask;

import dev.ftb.mods.ftblibrary.icon.Icon;
import dev.ftb.mods.ftbquests.quest.task.TaskTypes;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

/**
 * Subscribes on the mod event bus because FMLCommonSetupEvent is fired there. The static handler
 * is found through this annotation.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class FTBQuestsInit {

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        // Registers the id milador:tensura_skill_unlock with the TensuraSkillTask constructor as
        // its factory and an enchanted book icon, supplied lazily.
        TensuraSkillTask.TYPE = TaskTypes.register(
                ResourceLocation.m_214293_("milador", "tensura_skill_unlock"),
                TensuraSkillTask::new,
                () -> Icon.getIcon("minecraft:item/enchanted_book")
        );
        // Registers milador:tensura_skill_mastery for TensuraSkillMasteryTask with an experience
        // bottle icon, in the same way as the unlock task above.
        TensuraSkillMasteryTask.TYPE = TaskTypes.register(
                ResourceLocation.m_214293_("milador", "tensura_skill_mastery"),
                TensuraSkillMasteryTask::new,
                () -> Icon.getIcon("minecraft:item/experience_bottle")
        );
        MinecraftForge.EVENT_BUS.addListener(TensuraSkillMasteryTask::onSkillMastered);
    }
}
