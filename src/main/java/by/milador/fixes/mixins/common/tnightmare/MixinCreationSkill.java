/*
 * Overwrites CreationSkill's toggle check so that only an entity whose race matches one of twelve
 * NightmareRaces entries may toggle the skill.
 */
package by.milador.fixes.mixins.common.tnightmare;

import com.github.hvnbael.trnightmare.main.uniques.CreationSkill;
import com.github.hvnbael.trnightmare.registry.main.NightmareRaces;
import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.registry.race.TensuraRaces;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(CreationSkill.class)
public class MixinCreationSkill {

    /**
     * The skill can only be toggled by the listed giant races.
     */
    @Overwrite(remap = false)
    public boolean canBeToggled(ManasSkillInstance instance, LivingEntity living) {
        Race race = TensuraPlayerCapability.getRace(living);
        // An entity with no race cannot toggle, and the method returns before the registry is
        // touched.
        if (race == null) return false;

        // The twelve ids are gathered into a new set on each call.
        Set<ResourceLocation> validRaces = new HashSet<>(List.of(
                NightmareRaces.LESSER_GIANT_CLAN,
                NightmareRaces.GIANT_DANCER,
                NightmareRaces.GIANT_WARRIOR,
                NightmareRaces.MUTANT_GIANT,
                NightmareRaces.ONE_EYED_GOD,
                NightmareRaces.GOD_OF_EARTH,
                NightmareRaces.BIG_CUTIE,
                NightmareRaces.EARTHSHAKER_DANCER,
                NightmareRaces.GIANT_QUEEN,
                NightmareRaces.GIANT_ELDER,
                NightmareRaces.GIANT_KING,
                NightmareRaces.FANG_OF_EARTH
        ));

        // Each id is resolved through the race registry and compared with the entity's race by
        // equals; anyMatch stops at the first match.
        return validRaces.stream().anyMatch(raceId -> race.equals(
                TensuraRaces.RACE_REGISTRY.get().getValue(raceId))
        );
    }
}
