/*
 * Registers, once, a Moonlight client resource provider whose generated assets are rebuilt on
 * every resource reload. On each reload the provider reports the namespaces it serves. It then
 * queues one generation task per DyedPottedPlantRegistry entry and per DynamicFlowerRegistry
 * modded flower type, and each task calls DyedPottedModelHelper.generateForEntry once per
 * class_1767 constant. It also adds one language entry per constant for each entry and flower
 * type. Both registries are read when these hooks run, not at init, so entries added later still
 * show up on the next reload.
 */
package peltatra.compotability.dynamic;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.function.Consumer;

import net.mehvahdjukaar.moonlight.api.events.AfterLanguageLoadEvent;
import net.mehvahdjukaar.moonlight.api.platform.RegHelper;
import net.mehvahdjukaar.moonlight.api.resources.pack.DynamicClientResourceProvider;
import net.mehvahdjukaar.moonlight.api.resources.pack.PackGenerationStrategy;
import net.mehvahdjukaar.moonlight.api.resources.pack.ResourceGenTask;
import net.mehvahdjukaar.moonlight.api.resources.pack.ResourceSink;
import net.mehvahdjukaar.moonlight.core.Moonlight;
import net.minecraft.class_1767;
import net.minecraft.class_2960;
import net.minecraft.class_3300;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import peltatra.compotability.integrations.DyedPottedPlantRegistry;

/**
 * Dynamic resource generator using Moonlight's DynamicClientResourceProvider.
 * Generates block model and blockstate JSONs at runtime.
 */
public class DynamicResourceGenerator {
    private static final Logger LOGGER = LoggerFactory.getLogger("compotability_dynamic_resources");
    /**
     * Set by the first init call; later calls return at once, so only one provider is ever
     * registered.
     */
    private static boolean initialized = false;

    public static void init() {
        if (initialized) {
            return;
        }
        // The flag is set before registering, so if registration throws, later init calls will not
        // try again.
        initialized = true;

        LOGGER.info("[ComPOTability] Initializing dynamic resource generator...");

        // Register our dynamic resource provider
        RegHelper.registerDynamicResourceProvider(new DyedPottedResourceProvider());

        LOGGER.info("[ComPOTability] Dynamic resource generator registered!");
    }

    /**
     * Dynamic resource provider that generates models and blockstates for dyed potted plants.
     */
    private static class DyedPottedResourceProvider extends DynamicClientResourceProvider {

        DyedPottedResourceProvider() {
            // The id compotability:dynamic_flower_pack names the generated pack, and
            // REGEN_ON_EVERY_RELOAD makes the assets be generated again on every reload.
            super(
                    class_2960.method_60655("compotability", "dynamic_flower_pack"),
                    PackGenerationStrategy.REGEN_ON_EVERY_RELOAD
            );
        }

        /**
         * Builds the namespace set in three steps: five fixed ones, then each modded flower's mod
         * id, then the namespaces of each registry entry's template potted block and plant block.
         * The LinkedHashSet drops duplicates and keeps first-insertion order, so a plant from
         * minecraft adds nothing new.
         */
        @Override
        protected Collection<String> gatherSupportedNamespaces() {
            // Include all namespaces that might have assets we generate
            LinkedHashSet<String> namespaces = new LinkedHashSet<>();
            namespaces.add("compotability");
            namespaces.add("arts_and_crafts");
            namespaces.add("notenoughpots");
            namespaces.add("psittacine");
            namespaces.add("minecraft");
            // Add namespaces from modded flower registry to ensure assets are generated
            for (DynamicFlowerRegistry.ModdedFlowerType flowerType : DynamicFlowerRegistry.getModdedFlowerTypes()) {
                namespaces.add(flowerType.getModId());
            }
            // Add namespaces from registry entries to ensure assets are generated
            for (DyedPottedPlantRegistry.Entry entry : DyedPottedPlantRegistry.getEntries()) {
                // method_10221 gives the block's registry id; a null result just adds no namespace
                // for that block.
                class_2960 templateId = class_7923.field_41175.method_10221(entry.templatePottedBlock());
                if (templateId != null) {
                    namespaces.add(templateId.method_12836());
                }
                class_2960 plantId = class_7923.field_41175.method_10221(entry.plantBlock());
                if (plantId != null) {
                    namespaces.add(plantId.method_12836());
                }
            }
            return new ArrayList<>(namespaces);
        }

        /**
         * Only queues work here. Each lambda captures one entry or flower type and later runs with
         * the manager and sink that the executor supplies.
         */
        @Override
        protected void regenerateDynamicAssets(Consumer<ResourceGenTask> executor) {
            List<DyedPottedPlantRegistry.Entry> registryEntries = DyedPottedPlantRegistry.getEntries();
            Collection<DynamicFlowerRegistry.ModdedFlowerType> moddedFlowers = DynamicFlowerRegistry.getModdedFlowerTypes();

            // With both registries empty, nothing is queued and only a log line is written.
            if (registryEntries.isEmpty() && moddedFlowers.isEmpty()) {
                Moonlight.LOGGER.info("[ComPOTability] No dyed potted plants to generate resources for");
                return;
            }

            Moonlight.LOGGER.info("[ComPOTability] Generating dynamic resources for {} registry plants and {} modded flowers",
                    registryEntries.size(), moddedFlowers.size());

            // Generate models and blockstates for registry entries
            for (DyedPottedPlantRegistry.Entry entry : registryEntries) {
                // One task per entry; the loop variable is effectively final within each
                // iteration, so every lambda keeps its own entry.
                executor.accept((manager, sink) -> generateRegistryEntryResources(manager, sink, entry));
            }

            // Generate models and blockstates for modded flowers
            for (DynamicFlowerRegistry.ModdedFlowerType flowerType : moddedFlowers) {
                executor.accept((manager, sink) -> generateModdedFlowerResources(manager, sink, flowerType));
            }
        }

        /**
         * Picks the id that the pot's model is built from, then emits output once per class_1767
         * constant, passing the entry's horizontalFacing flag through.
         */
        private void generateRegistryEntryResources(class_3300 manager, ResourceSink sink,
                                                     DyedPottedPlantRegistry.Entry entry) {
            class_2960 plantId;
            // Entries made by Entry.itemContent store the pot itself in plantBlock, so the content
            // item's id must be used instead; block entries use the plant block's id.
            if (entry.contentItem() != null) {
                // Item-content entry: use the item's ID
                plantId = class_7923.field_41178.method_10221(entry.contentItem());
            } else {
                // Block-content entry: use the plant block's ID
                plantId = class_7923.field_41175.method_10221(entry.plantBlock());
            }

            // If no id resolves, the whole entry is skipped for every color.
            if (plantId == null) {
                return;
            }

            for (class_1767 color : class_1767.values()) {
                DyedPottedModelHelper.generateForEntry(manager, sink,
                        entry.suffix(),
                        entry.templatePottedBlock(),
                        plantId, color, entry.horizontalFacing());
            }
        }

        /**
         * Modded flowers use the generateForEntry call without a horizontalFacing argument, with
         * pottedVariant as the template and originalId as the plant.
         */
        private void generateModdedFlowerResources(class_3300 manager, ResourceSink sink,
                                                    DynamicFlowerRegistry.ModdedFlowerType flowerType) {
            for (class_1767 color : class_1767.values()) {
                DyedPottedModelHelper.generateForEntry(manager, sink,
                        flowerType.getBlockSuffix(),
                        flowerType.pottedVariant,
                        flowerType.originalId, color);
            }
        }

        /**
         * Every color of the same plant gets the same display text, built by toTitle. Registry
         * entries take it from their suffix, and modded flowers take it from their plant name.
         */
        @Override
        protected void addDynamicTranslations(AfterLanguageLoadEvent languageEvent) {
            // Add translations for registry entries
            for (DyedPottedPlantRegistry.Entry entry : DyedPottedPlantRegistry.getEntries()) {
                for (class_1767 color : class_1767.values()) {
                    // The key matches the id from Entry.blockId: a color name c and suffix s give
                    // block.compotability.c_potted_s.
                    String blockKey = "block.compotability." + color.method_7792() + "_potted_" + entry.suffix();
                    languageEvent.addEntry(blockKey, DyedPottedModelHelper.toTitle(entry.suffix()));
                }
            }

            // Add translations for modded flowers
            for (DynamicFlowerRegistry.ModdedFlowerType flowerType : DynamicFlowerRegistry.getModdedFlowerTypes()) {
                for (class_1767 color : class_1767.values()) {
                    String blockKey = "block.compotability." + color.method_7792() + "_potted_" + flowerType.getBlockSuffix();
                    // The key uses the block suffix, but the text uses the plant name, so the two
                    // can come from different strings.
                    languageEvent.addEntry(blockKey, DyedPottedModelHelper.toTitle(flowerType.getPlantName()));
                }
            }
        }
    }
}
