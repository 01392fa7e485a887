package peltatra.compotability.dynamic;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collection;

import net.minecraft.class_1767;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Generates static JSON block model files for dynamically detected modded flowers.
 * These files are written to the mod's resource directory.
 */
public class StaticModelGenerator {
    private static final Logger LOGGER = LoggerFactory.getLogger("compotability_static_models");
    /**
     * Pretty printing keeps the written files readable JSON.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Generates static model files for all detected modded flowers.
     */
    public static void generateStaticModels() {
        // Does nothing beyond logging when no modded flowers were detected.
        LOGGER.info("[ComPOTability] Generating static models for dynamically detected flowers...");

        Collection<DynamicFlowerRegistry.ModdedFlowerType> moddedFlowers = DynamicFlowerRegistry.getModdedFlowerTypes();
        if (moddedFlowers.isEmpty()) {
            LOGGER.info("[ComPOTability] No modded flowers detected for static model generation");
            return;
        }

        LOGGER.info("[ComPOTability] Generating static models for {} modded flower types...", moddedFlowers.size());

        for (DynamicFlowerRegistry.ModdedFlowerType flowerType : moddedFlowers) {
            generateStaticModelsForFlower(flowerType);
        }

        LOGGER.info("[ComPOTability] Static model generation complete!");
    }

    private static void generateStaticModelsForFlower(DynamicFlowerRegistry.ModdedFlowerType flowerType) {
        String suffix = flowerType.getBlockSuffix();
        String modId = flowerType.getModId();

        LOGGER.info("[ComPOTability] Generating static models for plant: {} from mod: {}", suffix, modId);

        // Generate a block model for each color
        for (class_1767 color : class_1767.values()) {
            // For a color named red and suffix poppy this is red_potted_poppy, written as
            // red_potted_poppy.json.
            String blockId = color.method_7792() + "_potted_" + suffix;

            // A failure for one color is logged with its message only, and the remaining colors
            // are still written.
            try {
                // Generate block model
                JsonObject blockModel = createFlowerPotBlockModel(flowerType, color);
                writeModelFile(blockId, blockModel);
                LOGGER.debug("[ComPOTability] Generated static block model: {}", blockId);

            } catch (Exception e) {
                LOGGER.warn("[ComPOTability] Failed to generate static model for {}: {}", blockId, e.getMessage());
            }
        }
    }

    /**
     * The run-time fallback cross model: the particle and flowerpot textures both point at the
     * Arts & Crafts pot of the given color. Only the plant texture varies by flower.
     */
    private static JsonObject createFlowerPotBlockModel(DynamicFlowerRegistry.ModdedFlowerType flowerType, class_1767 color) {
        return DyedPottedModelHelper.createFallbackCrossModel(flowerType.originalId, color);
    }

    private static void writeModelFile(String blockId, JsonObject model) throws IOException {
        // The relative path resolves against the process working directory, not the mod jar, so
        // the output location depends on where the game was started.
        Path resourcesDir = Paths.get("src/main/resources");
        Path modelsDir = resourcesDir.resolve("assets/compotability/models/block");

        // Create directories if they don't exist
        Files.createDirectories(modelsDir);

        // An existing file with the same name is overwritten.
        Path modelFile = modelsDir.resolve(blockId + ".json");

        // FileWriter uses the platform default charset. Try-with-resources closes it even if
        // serialization throws.
        try (FileWriter writer = new FileWriter(modelFile.toFile())) {
            GSON.toJson(model, writer);
        }

        LOGGER.debug("[ComPOTability] Wrote static model file: {}", modelFile);
    }

}
