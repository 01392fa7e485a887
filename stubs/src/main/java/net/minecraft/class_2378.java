// Stand-in for Minecraft's defaulted Registry (intermediary class_2378): entries keep insertion order, an unknown id
// gives the default entry (AIR), and registering an id twice throws.
package net.minecraft;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class class_2378<T> {
    private final class_2960 defaultId;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> idOf = new IdentityHashMap<>();

    public class_2378(class_2960 defaultId) {
        this.defaultId = defaultId;
    }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        if (registry.byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate registration for " + id);
        }
        registry.byId.put(id, entry);
        registry.idOf.put(entry, id);
        return entry;
    }

    public T method_10223(class_2960 id) {
        T entry = byId.get(id);
        return entry != null ? entry : byId.get(defaultId);
    }

    /**
     * An entry that was never registered gives null here, unlike Minecraft's defaulted registry,
     * which answers its default id.
     */
    public class_2960 method_10221(T entry) {
        return idOf.get(entry);
    }

    public Set<class_2960> method_10235() {
        return Collections.unmodifiableSet(byId.keySet());
    }

    public Set<Map.Entry<class_5321<T>, T>> method_29722() {
        Set<Map.Entry<class_5321<T>, T>> entries = new LinkedHashSet<>();
        byId.forEach((id, entry) -> entries.add(Map.entry(new class_5321<>(id), entry)));
        return entries;
    }
}
