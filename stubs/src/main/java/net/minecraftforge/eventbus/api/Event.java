// Stand-in for Forge's event base (host code the mods run in; not the real thing).
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;

    public boolean isCancelable() { return getClass().isAnnotationPresent(Cancelable.class); }

    public boolean isCanceled() { return canceled; }

    public void setCanceled(boolean cancel) {
        if (cancel && !isCancelable()) throw new UnsupportedOperationException(getClass().getName() + " is not @Cancelable");
        canceled = cancel;
    }
}
