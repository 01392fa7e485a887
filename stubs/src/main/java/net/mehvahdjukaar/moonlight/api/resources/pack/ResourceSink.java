// Stand-in for Moonlight's ResourceSink: writes block models, blockstates and loot tables as JSON into a dynamic pack,
// keyed by resource location (e.g. compotability:models/block/x.json).
package net.mehvahdjukaar.moonlight.api.resources.pack;

import com.google.gson.JsonElement;

import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_52;

public final class ResourceSink {
    private final Map<class_2960, String> pack;

    ResourceSink(Map<class_2960, String> pack) {
        this.pack = pack;
    }

    public void addBlockModel(class_2960 id, JsonElement model) {
        add(id, "models/block/", model);
    }

    public void addBlockState(class_2960 id, JsonElement blockstate) {
        add(id, "blockstates/", blockstate);
    }

    public void addLootTable(class_2960 id, class_52 table) {
        add(id, "loot_table/", table.toJson());
    }

    private void add(class_2960 id, String folder, JsonElement json) {
        pack.put(class_2960.method_60655(id.method_12836(), folder + id.method_12832() + ".json"), json.toString());
    }
}
