// Stand-in for a race of the spider-race host mod (host code the mods run in; not the real thing).
package com.shin.kumodesu.race.taratect.poison;

import com.github.manasmods.tensura.race.Race;

public class LesserPoisonTaratectRace extends Race {
}
