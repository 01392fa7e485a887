// Stand-in for Bookshelf's GameRegistryAdapter: adds to a game registry under the content provider's namespace.
package net.darkhax.bookshelf.common.api.registry.adapters;

import net.minecraft.class_2378;
import net.minecraft.class_2960;

public final class GameRegistryAdapter<T> {
    private final class_2378<T> registry;
    private final String namespace;

    public GameRegistryAdapter(class_2378<T> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    public T add(String path, T value) {
        return class_2378.method_10230(registry, class_2960.method_60655(namespace, path), value);
    }
}
