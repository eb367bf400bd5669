// Stand-in for the event bus Rong Cloud IM bundles (io.rong.eventbus; the SDK is not served): keeps the
// latest sticky event of each type.
package io.rong.eventbus;

import java.util.HashMap;
import java.util.Map;

public class EventBus {
    private static final EventBus DEFAULT = new EventBus();
    private final Map<Class<?>, Object> stickyEvents = new HashMap<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void postSticky(Object event) {
        stickyEvents.put(event.getClass(), event);
    }
}
