// Stand-in for the host mod's battlewill (art) class (host code the mods run in; not the real thing).
package com.github.manasmods.tensura.ability.battlewill;

import com.github.manasmods.tensura.ability.TensuraSkill;

public class Battewill extends TensuraSkill {
}
