/*
 * Launches a client with Arts and Crafts, NotEnoughPots, Psittacine, Beautify and Wildflowers,
 * then checks how each block registered under compotability renders: the layer BlockRenderLayerMap
 * holds for it and the colour its ColorProviderRegistry provider gives. colour and stemColour ask
 * a provider with a default state, null world and position, and tint index 0. renderState folds
 * layer and colour into one string per id, so a whole snapshot can be compared before and after a
 * resource reload.
 */
package peltatra.compotability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import host.Launcher;

import java.util.Map;
import java.util.TreeMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.minecraft.class_1921;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2513;
import net.minecraft.class_322;
import net.minecraft.class_7923;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ClientRenderTest {
    @BeforeAll
    static void launch() throws Exception {
        // Launched once for the class; both tests read the same registries.
        Launcher.launch(EnvType.CLIENT, "arts_and_crafts", "notenoughpots", "psittacine", "beautify", "wildflowers");
    }

    private static Integer colour(String block) {
        class_322 provider = ColorProviderRegistry.BLOCK.get(Game.block(block));
        // Returns null when no provider is registered, so assertNull below means the block gets no
        // tint at all.
        return provider == null ? null : provider.getColor(Game.block(block).method_9564(), null, null, 0);
    }

    private static int stemColour(class_2248 stem, int age) {
        // Sets the stem's class_2513.field_11584 property to age before asking for a colour,
        // because a stem's tint depends on that property; the melon stem is checked at 5 and the
        // pumpkin stem at 7.
        return ColorProviderRegistry.BLOCK.get(stem).getColor(stem.method_9564().method_11657(class_2513.field_11584, age), null, null, 0);
    }

    /** Every block under compotability with its layer and, where it has one, its colour. */
    private static Map<String, String> renderState() {
        // TreeMap keeps ids sorted, so a failing comparison prints both snapshots in the same
        // order.
        Map<String, String> state = new TreeMap<>();
        for (String id : Game.idsIn(class_7923.field_41175, "compotability")) {
            // An id with no provider shows as "<layer> null".
            state.put(id, BlockRenderLayerMap.INSTANCE.layers().get(Game.block(id)) + " " + colour(id));
        }
        return state;
    }

    @Test
    void everyDyedPotIsCutoutAndColouredByItsStyle() {
        for (String id : Game.idsIn(class_7923.field_41175, "compotability")) {
            // The layer is compared with class_1921.method_23581() for each block, hanging pots
            // included.
            assertEquals(class_1921.method_23581(), BlockRenderLayerMap.INSTANCE.layers().get(Game.block(id)), id);
        }
        // A mimicking pot must tint exactly as the vanilla plant does.
        assertEquals(colour("minecraft:short_grass"), colour("compotability:red_potted_short_grass"));
        assertNull(colour("compotability:red_potted_sugar_cane"));
        assertEquals(stemColour(class_2246.field_46287, 5), colour("compotability:red_potted_melon_stem"));
        assertEquals(stemColour(class_2246.field_46286, 7), colour("compotability:red_potted_pumpkin_stem"));
        // The warm water pot uses a fixed colour, not one read from another block.
        assertEquals(0x45ADF2, colour("compotability:red_potted_warm_water_plant_1"));
        assertNull(colour("compotability:red_potted_feather"));
        assertNull(colour("compotability:red_potted_wildflowers_bluebell"));
    }

    @Test
    void aSecondResourceReloadLeavesTheSameState() {
        // Taken after launch, which has already loaded resources once.
        Map<String, String> before = renderState();

        Launcher.reloadResources();

        // Another reload must leave every layer and colour unchanged, with no block added or lost.
        assertEquals(before, renderState());
    }
}
