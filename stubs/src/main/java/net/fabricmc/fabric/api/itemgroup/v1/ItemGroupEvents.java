// Stand-in for Fabric API's ItemGroupEvents: a modify-entries event per creative tab, run each time the tab's
// entries are built.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1935;
import net.minecraft.class_5321;

public final class ItemGroupEvents {
    private static final Map<class_5321<?>, Event<ModifyEntries>> EVENTS = new HashMap<>();

    private ItemGroupEvents() {
    }

    public static Event<ModifyEntries> modifyEntriesEvent(class_5321<?> tab) {
        return EVENTS.computeIfAbsent(tab, key -> new Event<>());
    }

    /** Host-side: builds a tab's entries as the game does when the tab is shown. */
    public static List<class_1935> buildEntries(class_5321<?> tab) {
        Entries entries = new Entries();
        modifyEntriesEvent(tab).listeners().forEach(listener -> listener.modifyEntries(entries));
        return entries.items;
    }

    @FunctionalInterface
    public interface ModifyEntries {
        void modifyEntries(Entries entries);
    }

    /** Stand-in for FabricItemGroupEntries. */
    public static final class Entries {
        private final List<class_1935> items = new ArrayList<>();

        public void method_45421(class_1935 item) {
            items.add(item);
        }
    }
}
