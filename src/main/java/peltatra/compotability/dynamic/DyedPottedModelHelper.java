/*
 * Produces block model and blockstate JSON for dyed potted plants and writes them into a resource
 * sink. generateForEntry first tries to clone an existing potted block's model. It reads that
 * block's blockstate JSON, picks a model path from it, loads that model and swaps the pot textures
 * for a dyed flower pot texture. If any step fails, it builds a cross model on a template parent
 * instead. The blockstate either has one default variant or four facing variants rotated about y.
 * toTitle separately turns snake_case names into title text.
 */
package peltatra.compotability.dynamic;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.mehvahdjukaar.moonlight.api.resources.pack.ResourceSink;
import net.mehvahdjukaar.moonlight.core.Moonlight;
import net.minecraft.class_1767;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_5321;
import net.minecraft.class_7923;

public final class DyedPottedModelHelper {

    private DyedPottedModelHelper() {
    }

    /**
     * Overload for entries without a facing property; delegates with horizontalFacing false.
     */
    public static void generateForEntry(
            class_3300 manager,
            ResourceSink sink,
            String suffix,
            class_2248 templatePottedBlock,
            class_2960 plantId,
            class_1767 color) {
        generateForEntry(manager, sink, suffix, templatePottedBlock, plantId, color, false);
    }

    public static void generateForEntry(
            class_3300 manager,
            ResourceSink sink,
            String suffix,
            class_2248 templatePottedBlock,
            class_2960 plantId,
            class_1767 color,
            boolean horizontalFacing) {
        // If method_7792 gives "red" and suffix is "fern", blockId is "red_potted_fern". The model
        // and the blockstate share that id.
        String blockId = color.method_7792() + "_potted_" + suffix;
        class_2960 blockModelId = class_2960.method_60655("compotability", blockId);
        class_2960 blockstateId = class_2960.method_60655("compotability", blockId);
        // The blockstate points at the model through its "block/" path, e.g.
        // "compotability:block/red_potted_fern".
        String modelRef = class_2960.method_60655("compotability", "block/" + blockId).toString();

        // A null result covers every cloning failure, so the fallback always yields some model.
        JsonObject blockModel = tryClonePottedModel(manager, templatePottedBlock, plantId, color);
        if (blockModel == null) {
            blockModel = createFallbackCrossModel(plantId, color);
        }

        sink.addBlockModel(blockModelId, blockModel);
        if (horizontalFacing) {
            sink.addBlockState(blockstateId, createHorizontalFacingBlockstate(modelRef));
        } else {
            sink.addBlockState(blockstateId, createBlockstate(modelRef));
        }
    }

    /**
     * Returns the cloned and re-textured model, or null. Any exception is caught, logged at debug
     * level and turned into null.
     */
    public static JsonObject tryClonePottedModel(
            class_3300 manager,
            class_2248 templatePottedBlock,
            class_2960 plantId,
            class_1767 color) {
        try {
            class_2960 pottedId = class_7923.field_41175.method_10221(templatePottedBlock);
            // When the registry gives no id, or the template is class_2246.field_10124, the potted
            // block is looked up from the plant id instead.
            if (pottedId == null || templatePottedBlock == class_2246.field_10124) {
                pottedId = resolvePottedIdFromSource(plantId);
                if (pottedId == null) {
                    return null;
                }
            }

            // Example: pottedId "minecraft:potted_fern" becomes
            // "minecraft:blockstates/potted_fern.json".
            class_2960 stateLoc = class_2960.method_60655(pottedId.method_12836(),
                    "blockstates/" + pottedId.method_12832() + ".json");
            Optional<class_3298> stateRes = manager.method_14486(stateLoc);
            if (stateRes.isEmpty()) {
                return null;
            }

            JsonObject stateJson;
            try (BufferedReader reader = stateRes.get().method_43039()) {
                stateJson = JsonParser.parseReader(reader).getAsJsonObject();
            }
            String modelPath = extractModelPath(stateJson);
            if (modelPath == null) {
                return null;
            }

            // A model path "minecraft:block/potted_fern" maps to
            // "minecraft:models/block/potted_fern.json".
            class_2960 modelRL = class_2960.method_60654(modelPath);
            class_2960 modelJsonLoc = class_2960.method_60655(modelRL.method_12836(),
                    "models/" + modelRL.method_12832() + ".json");
            Optional<class_3298> modelRes = manager.method_14486(modelJsonLoc);
            if (modelRes.isEmpty()) {
                return null;
            }

            JsonObject modelJson;
            try (BufferedReader reader = modelRes.get().method_43039()) {
                modelJson = JsonParser.parseReader(reader).getAsJsonObject();
            }
            // The JSON is a fresh parse, so editing it in place leaves the resource itself
            // untouched.
            applyDyedPotTextures(modelJson, color);
            return modelJson;
        } catch (Exception e) {
            Moonlight.LOGGER.debug("[ComPOTability] Failed cloning potted model for {}: {}", plantId, e.getMessage());
            return null;
        }
    }

    /**
     * Prefers the "" default variant. Otherwise it takes the first variant, in JSON order, that is
     * an object with a "model". Array-valued variants are skipped, and null is returned if nothing
     * matches.
     */
    private static String extractModelPath(JsonObject stateJson) {
        if (!stateJson.has("variants")) {
            return null;
        }
        JsonObject variants = stateJson.getAsJsonObject("variants");
        if (variants.has("")) {
            JsonObject def = variants.getAsJsonObject("");
            if (def.has("model")) {
                return def.get("model").getAsString();
            }
        }
        for (Map.Entry<String, JsonElement> entry : variants.entrySet()) {
            if (entry.getValue().isJsonObject()) {
                JsonObject obj = entry.getValue().getAsJsonObject();
                if (obj.has("model")) {
                    return obj.get("model").getAsString();
                }
            }
        }
        return null;
    }

    /**
     * Four texture keys are overwritten because different parent models name the pot texture
     * differently. Other keys, such as the plant texture, are kept, and a textures object is
     * created if absent.
     */
    private static void applyDyedPotTextures(JsonObject modelJson, class_1767 color) {
        modelJson.addProperty("render_type", "cutout");
        String dyedPot = "arts_and_crafts:block/" + color.method_7792() + "_flower_pot";
        JsonObject textures = modelJson.has("textures") ? modelJson.getAsJsonObject("textures") : new JsonObject();
        textures.addProperty("flowerpot", dyedPot);
        textures.addProperty("particle", dyedPot);
        textures.addProperty("flower_pot", dyedPot);
        textures.addProperty("pot", dyedPot);
        modelJson.add("textures", textures);
    }

    /**
     * Package-private fallback. The plant texture is derived from the plant id, so
     * "minecraft:fern" gives "minecraft:block/fern".
     */
    static JsonObject createFallbackCrossModel(class_2960 plantId, class_1767 color) {
        JsonObject model = new JsonObject();
        model.addProperty("render_type", "cutout");
        model.addProperty("ambientocclusion", false);
        model.addProperty("parent", "compotability:block/template_dyed_potted_cross");

        JsonObject textures = new JsonObject();
        textures.addProperty("particle", "arts_and_crafts:block/" + color.method_7792() + "_flower_pot");
        textures.addProperty("flowerpot", "arts_and_crafts:block/" + color.method_7792() + "_flower_pot");
        textures.addProperty("plant", plantId.method_12836() + ":block/" + plantId.method_12832());
        model.add("textures", textures);
        return model;
    }

    private static JsonObject createBlockstate(String modelRef) {
        JsonObject blockstate = new JsonObject();
        JsonObject variants = new JsonObject();
        JsonObject defaultVariant = new JsonObject();
        defaultVariant.addProperty("model", modelRef);
        variants.add("", defaultVariant);
        blockstate.add("variants", variants);
        return blockstate;
    }

    /**
     * All four variants share one model, rotated about y by 0, 90, 180 and 270 for north, east,
     * south and west.
     */
    private static JsonObject createHorizontalFacingBlockstate(String modelRef) {
        JsonObject blockstate = new JsonObject();
        JsonObject variants = new JsonObject();

        JsonObject north = new JsonObject();
        north.addProperty("model", modelRef);
        variants.add("facing=north", north);

        JsonObject east = new JsonObject();
        east.addProperty("model", modelRef);
        east.addProperty("y", 90);
        variants.add("facing=east", east);

        JsonObject south = new JsonObject();
        south.addProperty("model", modelRef);
        south.addProperty("y", 180);
        variants.add("facing=south", south);

        JsonObject west = new JsonObject();
        west.addProperty("model", modelRef);
        west.addProperty("y", 270);
        variants.add("facing=west", west);

        blockstate.add("variants", variants);
        return blockstate;
    }

    /**
     * Tries the FlowerPotBlock POTTED_BY_CONTENT map by reflection first. Any failure there is
     * swallowed and falls through to matching by name.
     */
    private static class_2960 resolvePottedIdFromSource(class_2960 sourceId) {
        try {
            Class<?> pot = Class.forName("net.minecraft.world.level.block.FlowerPotBlock");
            Field mapField = pot.getDeclaredField("POTTED_BY_CONTENT");
            mapField.setAccessible(true);
            @SuppressWarnings("unchecked")
            Map<class_2248, class_2248> map = (Map<class_2248, class_2248>) mapField.get(null);
            class_2248 sourceBlock = class_7923.field_41175.method_10223(sourceId);
            // A missing block, or a mapping to class_2246.field_10124, counts as no match.
            if (map != null && sourceBlock != null && !sourceBlock.equals(class_2246.field_10124)) {
                class_2248 mapped = map.get(sourceBlock);
                if (mapped != null && !mapped.equals(class_2246.field_10124)) {
                    return class_7923.field_41175.method_10221(mapped);
                }
            }
        } catch (Throwable ignored) {
        }

        // Fall back to matching a registered "potted_" block by name, trying singular and plural forms
        String plantName = sourceId.method_12832();
        // "fern" gives candidates "fern" and "ferns", while "tulips" gives "tulips" and "tulip".
        // The LinkedHashSet removes duplicates but keeps this order.
        List<String> candidates = new ArrayList<>();
        candidates.add(plantName);
        if (!plantName.endsWith("s")) {
            candidates.add(plantName + "s");
        } else if (plantName.length() > 1) {
            candidates.add(plantName.substring(0, plantName.length() - 1));
        }
        for (String candidate : new LinkedHashSet<>(candidates)) {
            String targetPath = "potted_" + candidate;
            // The whole registry is scanned for each candidate. The first block whose path equals
            // "potted_"+candidate wins, in any namespace.
            for (Map.Entry<class_5321<class_2248>, class_2248> entry : class_7923.field_41175.method_29722()) {
                if (entry.getKey() != null && entry.getKey().method_29177().method_12832().equals(targetPath)) {
                    return entry.getKey().method_29177();
                }
            }
        }
        return null;
    }

    /**
     * Null or empty input is returned unchanged. "blue_orchid" becomes "Blue Orchid", and doubled
     * underscores collapse to one space because empty parts are skipped.
     */
    public static String toTitle(String snake) {
        if (snake == null || snake.isEmpty()) return snake;
        StringBuilder out = new StringBuilder();
        String[] parts = snake.replace("_", " ").split(" ");
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i];
            if (part.isEmpty()) continue;
            if (i > 0) out.append(' ');
            out.append(Character.toUpperCase(part.charAt(0)));
            if (part.length() > 1) out.append(part.substring(1));
        }
        return out.toString();
    }
}
