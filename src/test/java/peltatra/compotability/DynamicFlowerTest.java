/*
 * Launches a client with Arts and Crafts and several plant mods, then checks what the mod builds
 * for plants whose mods add potted blocks: which ones are detected, how each dyed pot is entered
 * in Arts and Crafts' potted maps, and the loot tables, block models, blockstates and names served
 * from generated resources. json reads one resource from a resource manager and parses it, and
 * detected lists the detected original ids; DynamicConfigTest and DynamicDisabledTest reuse it.
 * The last test writes static model files to disk through StaticModelGenerator.
 */
package peltatra.compotability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import host.Launcher;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.api.EnvType;
import net.minecraft.class_1767;
import net.minecraft.class_2960;
import net.minecraft.class_3300;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import peltatra.compotability.dynamic.DynamicFlowerRegistry;
import peltatra.compotability.dynamic.StaticModelGenerator;
import peltatra.compotability.integrations.ArtsAndCraftsHelper;
import peltatra.compotability.integrations.DyedPottedPlantRegistry;

class DynamicFlowerTest {
    @BeforeAll
    static void launch() throws Exception {
        Launcher.launch(EnvType.CLIENT, "arts_and_crafts", "notenoughpots", "psittacine", "wildflowers", "berries", "create");
    }

    static JsonObject json(class_3300 manager, String location) {
        // orElseThrow makes a missing resource fail the test, which is how the loops below check
        // that files exist.
        return JsonParser.parseReader(manager.method_14486(class_2960.method_60654(location)).orElseThrow().method_43039()).getAsJsonObject();
    }

    static List<String> detected() {
        // Sorted so the comparison does not depend on the order in which flowers were detected.
        return DynamicFlowerRegistry.getModdedFlowerTypes().stream().map(type -> type.originalId.toString()).sorted().toList();
    }

    @Test
    void otherModsPlantsWithPottedBlocksAreDetectedAndGetMappedDyedPots() {
        // Only these two are detected; the other launched mods add nothing to this list.
        assertEquals(List.of("berries:blueberry_bush", "wildflowers:bluebell"), detected());
        for (String plant : List.of("wildflowers:bluebell", "berries:blueberry_bush")) {
            // Looking up a detected plant's block gives back the type it was detected as.
            assertEquals(plant, DynamicFlowerRegistry.getModdedFlowerType(Game.block(plant)).originalId.toString());
            for (class_1767 colour : class_1767.values()) {
                // The colon in the plant id becomes an underscore, e.g. red and
                // wildflowers:bluebell give compotability:red_potted_wildflowers_bluebell.
                String pot = "compotability:" + colour.method_7792() + "_potted_" + plant.replace(':', '_');
                // Each colour's potted map leads from the plant block to that colour's dyed pot.
                assertEquals(Game.block(pot), ArtsAndCraftsHelper.getPottedMaps().get(colour).get(Game.block(plant)));
            }
        }
    }

    @Test
    void everyDyedPotHasALootTableDroppingItsPotAndContent() {
        // Copied into an ArrayList because toList returns a list that cannot be added to.
        List<String> suffixes = new ArrayList<>(DyedPottedPlantRegistry.getEntries().stream().map(DyedPottedPlantRegistry.Entry::suffix).toList());
        suffixes.addAll(List.of("wildflowers_bluebell", "berries_blueberry_bush"));
        for (String suffix : suffixes) {
            for (class_1767 colour : class_1767.values()) {
                // The result is not used; json throws if the loot table is missing.
                json(Launcher.serverData, "compotability:loot_table/blocks/" + colour.method_7792() + "_potted_" + suffix + ".json");
            }
        }
        JsonObject table = json(Launcher.serverData, "compotability:loot_table/blocks/pink_potted_wildflowers_bluebell.json");
        // Pool 0 drops the Arts and Crafts pot of the pot's own colour, pool 1 the plant it holds.
        assertEquals("arts_and_crafts:pink_flower_pot", name(table, 0));
        assertEquals("wildflowers:bluebell", name(table, 1));
        // For a feather pot, pool 1 drops the feather item.
        assertEquals("psittacine:gray_parrot_feather",
                name(json(Launcher.serverData, "compotability:loot_table/blocks/pink_potted_gray_parrot_feather.json"), 1));
    }

    private static String name(JsonObject table, int pool) {
        // Reads the name of the first entry in the given pool.
        return table.getAsJsonArray("pools").get(pool).getAsJsonObject().getAsJsonArray("entries").get(0).getAsJsonObject().get("name").getAsString();
    }

    @Test
    void modelsAreClonedFromThePottedModelOrBuiltOnTheTemplate() {
        // Short grass has a potted model to copy: the parent stays the tinted pot cross and only
        // the flowerpot texture becomes the dyed Arts and Crafts pot.
        JsonObject cloned = json(Launcher.clientResources, "compotability:models/block/red_potted_short_grass.json");
        assertEquals("minecraft:block/tinted_flower_pot_cross", cloned.get("parent").getAsString());
        assertEquals("cutout", cloned.get("render_type").getAsString());
        assertEquals("arts_and_crafts:block/red_flower_pot", cloned.getAsJsonObject("textures").get("flowerpot").getAsString());
        assertEquals("minecraft:block/short_grass", cloned.getAsJsonObject("textures").get("plant").getAsString());

        // For the bluebell the model is built on the mod's own template parent with the plant's
        // texture, so that template must be served too.
        JsonObject cross = json(Launcher.clientResources, "compotability:models/block/red_potted_wildflowers_bluebell.json");
        assertEquals("compotability:block/template_dyed_potted_cross", cross.get("parent").getAsString());
        assertEquals("wildflowers:block/bluebell", cross.getAsJsonObject("textures").get("plant").getAsString());
        json(Launcher.clientResources, "compotability:models/block/template_dyed_potted_cross.json");

        // A plain dyed pot has a single "" variant pointing at its model.
        assertEquals("compotability:block/red_potted_wildflowers_bluebell", json(Launcher.clientResources,
                "compotability:blockstates/red_potted_wildflowers_bluebell.json").getAsJsonObject("variants").getAsJsonObject("").get("model").getAsString());
        JsonObject facings = json(Launcher.clientResources, "compotability:blockstates/red_potted_feather.json").getAsJsonObject("variants");
        // A feather pot has one variant per horizontal facing, in this order.
        assertEquals(List.of("facing=north", "facing=east", "facing=south", "facing=west"), List.copyOf(facings.keySet()));
        // West is turned 270 degrees about y.
        assertEquals(270, facings.getAsJsonObject("facing=west").get("y").getAsInt());

        // The block name is the plant's name alone, with no colour in it.
        assertEquals("Short Grass", Launcher.LANGUAGE.get("block.compotability.red_potted_short_grass"));
        assertEquals("Blueberry Bush", Launcher.LANGUAGE.get("block.compotability.black_potted_berries_blueberry_bush"));
    }

    @Test
    void staticModelsAreWrittenForEachColourOfEachDetectedFlower() throws Exception {
        // Writes files into the project's src/main/resources tree, so the directory below is read
        // from disk, not through a resource manager.
        StaticModelGenerator.generateStaticModels();

        Path models = Path.of("src/main/resources/assets/compotability/models/block");
        try (Stream<Path> files = Files.list(models)) {
            // Two detected flowers times 16 colours; the directory must hold exactly these 32
            // files and no others.
            assertEquals(2 * 16, files.count());
        }
        JsonObject model = JsonParser.parseString(Files.readString(models.resolve("lime_potted_berries_blueberry_bush.json"))).getAsJsonObject();
        assertEquals("arts_and_crafts:block/lime_flower_pot", model.getAsJsonObject("textures").get("flowerpot").getAsString());
        // Only the end of the parent is checked, so any namespace before
        // template_dyed_potted_cross passes.
        assertTrue(model.get("parent").getAsString().endsWith("template_dyed_potted_cross"));
        assertEquals("berries:block/blueberry_bush", model.getAsJsonObject("textures").get("plant").getAsString());
    }
}
