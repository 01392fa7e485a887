package peltatra.compotability.dynamic;

import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;

import net.mehvahdjukaar.moonlight.api.platform.RegHelper;
import net.mehvahdjukaar.moonlight.api.resources.pack.DynamicServerResourceProvider;
import net.mehvahdjukaar.moonlight.api.resources.pack.PackGenerationStrategy;
import net.mehvahdjukaar.moonlight.api.resources.pack.ResourceGenTask;
import net.mehvahdjukaar.moonlight.core.Moonlight;
import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_44;
import net.minecraft.class_52;
import net.minecraft.class_55;
import net.minecraft.class_77;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import peltatra.compotability.integrations.DyedPottedPlantRegistry;

/**
 * Dynamic Loot Table Generator for Compotability.
 * 
 * Generates loot tables for all dyed potted plant blocks so they drop:
 * 1. The appropriate colored flower pot from Arts and Crafts
 * 2. The plant that was in the pot
 */
public class DynamicLootGenerator {
    
    private static final Logger LOGGER = LoggerFactory.getLogger("compotability_loot");
    
    private static boolean initialized = false;
    
    /**
     * Initializes the dynamic loot generator.
     */
    public static void init() {
        // A second call would register a second provider; this flag turns repeat calls into
        // no-ops.
        if (initialized) {
            return;
        }
        initialized = true;
        
        LOGGER.info("[ComPOTability] Initializing dynamic loot table generator...");
        
        // Register the server resource provider for loot tables
        RegHelper.registerDynamicResourceProvider(new ServerLootResourceProvider());
        
        LOGGER.info("[ComPOTability] Dynamic loot table generator initialized!");
    }
    
    /**
     * Server-side resource provider that generates loot tables for dyed potted plants.
     */
    private static class ServerLootResourceProvider extends DynamicServerResourceProvider {
        
        /**
         * Tables are rebuilt on every reload, so they track the current registry entries.
         */
        ServerLootResourceProvider() {
            super(class_2960.method_60655("compotability", "dynamic_loot_pack"), 
                  PackGenerationStrategy.REGEN_ON_EVERY_RELOAD);
        }
        
        @Override
        protected Collection<String> gatherSupportedNamespaces() {
            return List.of("compotability");
        }
        
        @Override
        protected void regenerateDynamicAssets(Consumer<ResourceGenTask> executor) {
            // Generate loot tables for all dyed potted plant variants
            for (DyedPottedPlantRegistry.Entry entry : DyedPottedPlantRegistry.getEntries()) {
                // One table for each entry and each value of class_1767.
                for (class_1767 color : class_1767.values()) {
                    addLootTask(executor, color, entry.suffix(),
                            createLootTable(color, entry.plantBlock(), entry.contentItem()));
                }
            }
            
            // Generate loot tables for all modded flower variants
            for (DynamicFlowerRegistry.ModdedFlowerType flowerType : DynamicFlowerRegistry.getModdedFlowerTypes()) {
                for (class_1767 color : class_1767.values()) {
                    addLootTask(executor, color, flowerType.getBlockSuffix(),
                            createModdedFlowerLootTable(color, flowerType));
                }
            }
        }
        
        /**
         * The table is built before the task is queued, and the task only adds it. A failure logs
         * a warning and skips just that table.
         */
        private void addLootTask(Consumer<ResourceGenTask> executor,
                                 class_1767 color,
                                 String suffix,
                                 class_52 table) {
            String blockId = color.method_7792() + "_potted_" + suffix;
            class_2960 lootTableId = class_2960.method_60655("compotability", "blocks/" + blockId);
            // The ID takes the form "blocks/red_potted_poppy", which must match the block IDs that
            // DyedPottedModelHelper builds.
            executor.accept((manager, sink) -> {
                try {
                    sink.addLootTable(lootTableId, table);
                } catch (Exception e) {
                    Moonlight.LOGGER.warn("[ComPOTability] Failed adding loot table {}: {}", lootTableId, e.getMessage());
                }
            });
        }
    }
    
    /**
     * Creates a loot table for a dyed potted plant block.
     * Drops: dyed flower pot + plant item
     */
    public static class_52 createLootTable(class_1767 color,
                                           class_2248 plantBlock) {
        return createLootTable(color, plantBlock, null);
    }

    public static class_52 createLootTable(class_1767 color,
                                           class_2248 plantBlock,
                                           class_1792 contentItem) {
        String dyedPotId = color.method_7792() + "_flower_pot";
        // A non-null contentItem overrides the plant block's own item as the second drop.
        class_1792 plantItem = contentItem != null ? contentItem : plantBlock.method_8389();
        
        return class_52.method_324()
                // Pool 1: Always drop dyed flower pot
                .method_336(class_55.method_347()
                        .method_352(class_44.method_32448(1))
                        .method_351(class_77.method_411(
                                class_7923.field_41178.method_10223(
                                        class_2960.method_60655("arts_and_crafts", dyedPotId)))))
                // Pool 2: Always drop plant item
                .method_336(class_55.method_347()
                        .method_352(class_44.method_32448(1))
                        .method_351(class_77.method_411(plantItem)))
                .method_338();
    }
    
    /**
     * Creates a loot table for a dyed potted modded flower.
     * If the flower is available as a block, uses that; otherwise drops the item.
     */
    public static class_52 createModdedFlowerLootTable(class_1767 color,
                                                        DynamicFlowerRegistry.ModdedFlowerType flowerType) {
        // When the ID resolves to class_2246.field_10124, the item registry is used instead of the
        // block.
        class_2248 originalBlock = class_7923.field_41175.method_10223(flowerType.originalId);
        
        if (originalBlock != class_2246.field_10124) {
            // Use the block version
            return createLootTable(color, originalBlock);
        }
        
        // Fall back to item version
        class_1792 plantItem = class_7923.field_41178.method_10223(flowerType.originalId);
        // Same two pools as createLootTable, with the plant item taken from the item registry
        // under the same ID.
        String dyedPotId = color.method_7792() + "_flower_pot";
        
        return class_52.method_324()
                .method_336(class_55.method_347()
                        .method_352(class_44.method_32448(1))
                        .method_351(class_77.method_411(
                                class_7923.field_41178.method_10223(
                                        class_2960.method_60655("arts_and_crafts", dyedPotId)))))
                .method_336(class_55.method_347()
                        .method_352(class_44.method_32448(1))
                        .method_351(class_77.method_411(plantItem)))
                .method_338();
    }
}
