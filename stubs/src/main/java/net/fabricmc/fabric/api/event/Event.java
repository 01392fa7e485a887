// Stand-in for Fabric API's Event: listeners in the order registered.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }

    /** Host-side: the registered listeners. */
    public List<T> listeners() {
        return List.copyOf(listeners);
    }
}
