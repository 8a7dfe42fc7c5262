// Stand-in for Forge's own registrations (host code the mods run in; not the real thing).
package net.minecraftforge.common;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** The host loader registers ATTRIBUTES on the mod bus. */
public class ForgeMod {
    public static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(ForgeRegistries.ATTRIBUTES, "forge");
    public static final RegistryObject<Attribute> REACH_DISTANCE =
            ATTRIBUTES.register("reach_distance", () -> new Attribute("forge.reach_distance", 4.5D) { });
    public static final RegistryObject<Attribute> STEP_HEIGHT_ADDITION =
            ATTRIBUTES.register("step_height_addition", () -> new Attribute("forge.step_height", 0.0D) { });
}
