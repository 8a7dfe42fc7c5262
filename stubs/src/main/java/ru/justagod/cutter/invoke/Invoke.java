// Stand-in for the side-limited invoke helper (host code the mods run in; not the real thing).
package ru.justagod.cutter.invoke;

public final class Invoke {
    private Invoke() {
    }

    public static void server(Runnable task) {
        task.run();
    }

    public static void client(Runnable task) {
        task.run();
    }
}
