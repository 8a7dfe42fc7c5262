// Stand-in for a race of the spider-race host mod (host code the mods run in; not the real thing).
package com.shin.kumodesu.race.taratect.other;

import com.github.manasmods.tensura.race.Race;

public class SmallLesserTaratectRace extends Race {
}
