/*
 * Adds a step at the end of ManasSkillInstance.onSkillMastered that posts a SkillMasteryEvent to
 * Forge's main event bus. The event carries the skill instance and the entity, so listeners learn
 * of each mastery.
 */
package by.milador.addons.mixins.common.tensura;

import by.milador.addons.server.ftbquests.events.SkillMasteryEvent;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.MinecraftForge;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ManasSkillInstance.class)
public class MixinManasSkillInstance {

    @Inject(method = "onSkillMastered", at = @At("TAIL"), remap = false)
    private void hookOnSkillMastered(LivingEntity living, CallbackInfo ci) {
        // Cast through Object because the mixin class does not extend ManasSkillInstance; at
        // runtime this is the target instance.
        ManasSkillInstance instance = (ManasSkillInstance) (Object) this;

        MinecraftForge.EVENT_BUS.post(new SkillMasteryEvent(instance, living));
    }
}
