// Stand-in for Bookshelf's PotPatternAdapter: registers decorated-pot patterns under the content provider's namespace,
// each tied to the item that applies it.
package net.darkhax.bookshelf.common.impl.registry.adapter;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_2960;

public final class PotPatternAdapter {
    private static final Map<class_2960, class_1792> PATTERN_ITEMS = new LinkedHashMap<>();

    private final String namespace;

    public PotPatternAdapter(String namespace) {
        this.namespace = namespace;
    }

    public void addWithItem(String path, class_1792 item) {
        class_2960 id = class_2960.method_60655(namespace, path);
        if (PATTERN_ITEMS.putIfAbsent(id, item) != null) {
            throw new IllegalStateException("Duplicate pot pattern " + id);
        }
    }

    /** Host-side: the registered patterns and their items. */
    public static Map<class_2960, class_1792> patternItems() {
        return Collections.unmodifiableMap(PATTERN_ITEMS);
    }
}
