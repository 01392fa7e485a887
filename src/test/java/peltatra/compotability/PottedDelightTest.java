/*
 * Launches a server with Arts and Crafts, NotEnoughPots and Potted Delight and checks that Potted
 * Delight's plants are appended after the five NotEnoughPots entries, giving seven entries with no
 * suffix repeated. Each new entry gets a dyed pot of every colour entered in the colour's potted
 * map.
 */
package peltatra.compotability;

import static org.junit.jupiter.api.Assertions.assertEquals;

import host.Launcher;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.minecraft.class_1767;
import net.minecraft.class_2246;

import org.junit.jupiter.api.Test;

import peltatra.compotability.integrations.ArtsAndCraftsHelper;
import peltatra.compotability.integrations.DyedPottedPlantRegistry;

class PottedDelightTest {
    @Test
    void pottedDelightPlantsGetDyedPotsAndASharedSuffixIsEnteredOnce() throws Exception {
        Launcher.launch(EnvType.SERVER, "arts_and_crafts", "notenoughpots", "potteddelight");

        List<String> suffixes = DyedPottedPlantRegistry.getEntries().stream().map(DyedPottedPlantRegistry.Entry::suffix).toList();
        // The list is compared in order, so a repeated suffix would show up here as an extra
        // element.
        assertEquals(List.of("melon_stem", "pumpkin_stem", "warm_water_plant_1", "short_grass", "sugar_cane",
                "warm_water_plant_2", "sweet_berry_bush"), suffixes);
        for (class_1767 colour : class_1767.values()) {
            String pot = "compotability:" + colour.method_7792() + "_potted_sweet_berry_bush";
            assertEquals(Game.block(pot), ArtsAndCraftsHelper.getPottedMaps().get(colour).get(Game.block("minecraft:sweet_berry_bush")));
            // class_2246.field_10376 maps to the warm_water_plant_2 pot of the same colour.
            assertEquals(Game.block("compotability:" + colour.method_7792() + "_potted_warm_water_plant_2"),
                    ArtsAndCraftsHelper.getPottedMaps().get(colour).get(class_2246.field_10376));
        }
    }
}
