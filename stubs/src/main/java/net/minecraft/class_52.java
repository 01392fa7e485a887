// Stand-in for Minecraft's LootTable and its Builder (intermediary class_52 / class_53), written out as the game's
// loot table JSON: pools with rolls and item entries.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Pools from the builder become an immutable table written as JSON with item names only; the type
 * is always block, while Minecraft's builder sets the table's context type.
 */
public record class_52(List<class_55> pools) {
    public static class_53 method_324() {
        return new class_53();
    }

    /** Host-side: the table as JSON. */
    public JsonObject toJson() {
        JsonArray pools = new JsonArray();
        for (class_55 pool : this.pools) {
            JsonArray entries = new JsonArray();
            for (class_77 entry : pool.entries()) {
                JsonObject item = new JsonObject();
                item.addProperty("type", "minecraft:item");
                item.addProperty("name", String.valueOf(class_7923.field_41178.method_10221(entry.item())));
                entries.add(item);
            }
            JsonObject json = new JsonObject();
            json.addProperty("rolls", pool.rolls().value());
            json.add("entries", entries);
            pools.add(json);
        }
        JsonObject table = new JsonObject();
        table.addProperty("type", "minecraft:block");
        table.add("pools", pools);
        return table;
    }

    public static final class class_53 {
        private final List<class_55> pools = new ArrayList<>();

        public class_53 method_336(class_55.class_56 pool) {
            pools.add(pool.build());
            return this;
        }

        public class_52 method_338() {
            return new class_52(List.copyOf(pools));
        }
    }
}
