/*
 * Registers a dynamic server data pack and fills it with block loot tables, one for each pairing
 * of a modded flower type from DynamicFlowerRegistry with each class_1767 value. Each table is
 * built immediately by DynamicLootGenerator, then handed to the executor as a task that writes it
 * into the pack's sink.
 */
package peltatra.compotability.dynamic;

import java.util.Collection;
import java.util.function.Consumer;

import net.mehvahdjukaar.moonlight.api.resources.pack.DynServerResourcesGenerator;
import net.mehvahdjukaar.moonlight.api.resources.pack.DynamicDataPack;
import net.mehvahdjukaar.moonlight.api.resources.pack.ResourceGenTask;
import net.minecraft.class_1767;
import net.minecraft.class_2960;
import net.minecraft.class_52;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Generates loot tables for modded flower pots via MoonLight's DynamicDataPack.
 * 
 * One loot table is added for every modded flower type in every dye color pot.
 */
class ServerLootResourceGenerator extends DynServerResourcesGenerator {

    private static final Logger LOGGER = LogManager.getLogger("compotability_server_loot_gen");

    protected ServerLootResourceGenerator() {
        super(new DynamicDataPack(class_2960.method_60655("compotability", "dynamic_loot_pack")));
    }

    @Override
    public void regenerateDynamicAssets(Consumer<ResourceGenTask> executor) {
        Collection<DynamicFlowerRegistry.ModdedFlowerType> moddedFlowers = DynamicFlowerRegistry.getModdedFlowerTypes();
        
        // With no modded flowers, no tasks are queued at all.
        if (moddedFlowers.isEmpty()) {
            return;
        }

        for (DynamicFlowerRegistry.ModdedFlowerType flowerType : moddedFlowers) {
            for (class_1767 color : class_1767.values()) {
                // For example, a color string "red" and plant name "daisy" give
                // "red_potted_daisy", so the table id becomes
                // compotability:blocks/red_potted_daisy.
                String blockId = color.method_7792() + "_potted_" + flowerType.getPlantName();
                class_2960 lootTableId = class_2960.method_60655("compotability", "blocks/" + blockId);
                // The table is built here, outside the task, and the lambda captures it.
                class_52 table = DynamicLootGenerator.createModdedFlowerLootTable(color, flowerType);
                executor.accept((manager, sink) -> {
                    try {
                        sink.addLootTable(lootTableId, table);
                        LOGGER.debug("[ComPOTability] Added loot table: {}", lootTableId);
                    } catch (Exception e) {
                        LOGGER.warn("[ComPOTability] Failed adding loot table {}: {}", lootTableId, e.getMessage());
                    }
                });
            }
        }
    }

    @Override
    public Logger getLogger() {
        return LOGGER;
    }
}
