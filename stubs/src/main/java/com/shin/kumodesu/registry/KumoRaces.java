// Stand-in for the spider-race host mod's race registrations (host code the mods run in; not the real thing).
package com.shin.kumodesu.registry;

import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.registry.race.TensuraRaces;
import com.shin.kumodesu.race.taratect.monster.*;
import com.shin.kumodesu.race.taratect.other.*;
import com.shin.kumodesu.race.taratect.poison.*;
import com.shin.kumodesu.race.taratect.spec.*;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

public class KumoRaces {
    // Each race under kumodesu:<name>, e.g. QueenTaratectRace as kumodesu:queen_taratect.
    static {
        for (Race race : List.of(new ArchTaratectRace(), new GreatTaratectRace(), new GreaterTaratectRace(), new QueenTaratectRace(),
                new SmallTaratectRace(), new TaratectRace(), new OrthocadinahtRace(), new SmallLesserTaratectRace(),
                new GreatPoisonTaratectRace(), new LesserPoisonTaratectRace(), new LesserTaratectRace(), new PoisonTaratectRace(),
                new ArachneRace(), new EdeSaineRace(), new SmallPoisonTaratectRace(), new ZanaHorowaRace(), new ZoaEleRace())) {
            String name = race.getClass().getSimpleName().replace("Race", "").replaceAll("(?<=[a-z])(?=[A-Z])", "_").toLowerCase();
            TensuraRaces.RACE_REGISTRY.get().register(ResourceLocation.m_214293_("kumodesu", name), race);
        }
    }

    /**
     * Empty in this stub, because the static block registers the races when the class loads, so
     * calling this only forces that load.
     */
    public static void register() { }
}
