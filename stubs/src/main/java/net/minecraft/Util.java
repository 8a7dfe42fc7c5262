// Stand-in for the shared utilities (host code the mods run in; not the real thing).
package net.minecraft;

import java.util.concurrent.Executor;

public class Util {
    /** Background work runs at once on the calling thread, so results are deterministic. */
    public static Executor m_183991_() { return Runnable::run; }
}
