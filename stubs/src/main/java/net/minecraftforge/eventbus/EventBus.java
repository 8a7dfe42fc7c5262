// Stand-in for Forge's event bus (host code the mods run in; not the real thing).
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    /** probe: the event type is unknown (bare method reference), so a failing synthetic cast means "not mine". */
    private record Listener(Class<?> type, Type generic, Consumer<Event> call, boolean probe) {}

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Object owner = statics ? null : target;
        for (Class<?> c = statics ? (Class<?>) target : target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != statics) continue;
                Class<?> type = m.getParameterTypes().length == 1 ? m.getParameterTypes()[0] : null;
                if (type == null || !Event.class.isAssignableFrom(type)) throw new IllegalArgumentException("Bad @SubscribeEvent method " + m);
                m.setAccessible(true);
                Type generic = null;
                if (GenericEvent.class.isAssignableFrom(type) && m.getGenericParameterTypes()[0] instanceof ParameterizedType p) {
                    Type arg = p.getActualTypeArguments()[0];
                    if (arg instanceof ParameterizedType q) arg = q.getRawType();
                    if (arg instanceof Class<?>) generic = arg;
                }
                listeners.add(new Listener(type, generic, e -> invoke(m, owner, e), false));
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        // Forge works out the event type from the listener itself, but this stub offers every
        // event to it and treats a ClassCastException raised at the call as an event that does not
        // match.
        listeners.add(new Listener(Event.class, null, (Consumer<Event>) listener, true));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Class<T> type, Consumer<T> listener) {
        listeners.add(new Listener(type, null, (Consumer<Event>) listener, false));
    }

    @Override
    public boolean post(Event event) {
        // Listeners run in the order they were added, without the priorities Forge sorts by.
        for (Listener l : listeners) {
            // After an event is cancelled no further listener runs here, while Forge still calls
            // the listeners that receive cancelled events.
            if (event.isCanceled()) break;
            if (!l.type.isInstance(event)) continue;
            if (l.generic != null && !(event instanceof GenericEvent<?> g && g.getGenericType() == l.generic)) continue;
            try {
                l.call.accept(event);
            } catch (ClassCastException x) {
                // The lambda's own cast frame is hidden, so a cast failing at the call site shows this class on top;
                // once the JIT throws its preallocated exception the trace is empty, and that too is the cast.
                StackTraceElement[] st = x.getStackTrace();
                if (!l.probe || st.length > 0 && !st[0].getClassName().equals(EventBus.class.getName())) throw x;
            }
        }
        return event.isCanceled();
    }

    private static void invoke(Method m, Object owner, Event e) {
        try {
            m.invoke(owner, e);
        } catch (InvocationTargetException x) {
            throw EventBus.<RuntimeException>sneaky(x.getCause());
        } catch (IllegalAccessException x) {
            throw new IllegalStateException(x);
        }
    }

    @SuppressWarnings("unchecked")
    private static <X extends Throwable> X sneaky(Throwable t) throws X {
        throw (X) t;
    }
}
