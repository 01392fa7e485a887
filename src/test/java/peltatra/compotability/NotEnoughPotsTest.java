/*
 * Launches a server with Arts and Crafts and NotEnoughPots and checks the fixed dyed potted plant
 * entries: five suffixes with their colour styles, 16 dyed pots each entered in Arts and Crafts'
 * potted map for that colour, and using a plant on an empty Arts and Crafts pot turning it into
 * that colour's dyed pot.
 */
package peltatra.compotability;

import static org.junit.jupiter.api.Assertions.assertEquals;

import host.Launcher;

import java.util.Map;
import java.util.stream.Collectors;

import net.fabricmc.api.EnvType;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1767;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_7923;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import peltatra.compotability.integrations.ArtsAndCraftsHelper;
import peltatra.compotability.integrations.DyedPottedPlantRegistry;
import peltatra.compotability.integrations.DyedPottedPlantRegistry.ColorStyle;

class NotEnoughPotsTest {
    @BeforeAll
    static void launch() throws Exception {
        Launcher.launch(EnvType.SERVER, "arts_and_crafts", "notenoughpots");
    }

    @Test
    void eachPlantGetsSixteenMappedDyedPotsAndAnEntryWithItsColourStyle() {
        Map<String, ColorStyle> styles = DyedPottedPlantRegistry.getEntries().stream()
                .collect(Collectors.toMap(DyedPottedPlantRegistry.Entry::suffix, DyedPottedPlantRegistry.Entry::colorStyle));
        assertEquals(Map.of("melon_stem", ColorStyle.MELON_STEM, "pumpkin_stem", ColorStyle.PUMPKIN_STEM,
                "warm_water_plant_1", ColorStyle.WARM_WATER, "short_grass", ColorStyle.MIMIC_PLANT,
                "sugar_cane", ColorStyle.MIMIC_PLANT), styles);
        // Five entries times 16 colours gives 80 blocks.
        assertEquals(5 * 16, Game.idsIn(class_7923.field_41175, "compotability").size());
        for (DyedPottedPlantRegistry.Entry entry : DyedPottedPlantRegistry.getEntries()) {
            for (class_1767 colour : class_1767.values()) {
                // blockId builds the pot id from the colour name; the potted map for that colour
                // must lead from the entry's plant block to the same block.
                assertEquals(Game.block(entry.blockId(colour.method_7792()).toString()),
                        ArtsAndCraftsHelper.getPottedMaps().get(colour).get(entry.plantBlock()));
            }
        }
    }

    @Test
    void thePlantUsedOnAnEmptyArtsAndCraftsPotGivesThatColoursDyedPot() {
        class_1937 world = new class_1937(false);
        class_2338 pos = new class_2338(0, 64, 0);
        // Places an empty cyan pot with flags 3.
        world.method_8652(pos, Game.block("arts_and_crafts:cyan_flower_pot").method_9564(), 3);
        class_1657 player = new class_1657();
        // A stack of 3 so the test can see exactly one being used.
        player.mainHand = new class_1799(Game.item("minecraft:short_grass"), 3);

        world.useItemOn(player, class_1268.field_5808, pos);

        // The pot is replaced by the dyed pot of the pot's own colour, and the count drops from 3
        // to 2.
        assertEquals(Game.block("compotability:cyan_potted_short_grass"), world.getBlockState(pos).getBlock());
        assertEquals(2, player.mainHand.getCount());
        // No cyan_potted_rice block is registered in this setup, so the lookup returns the
        // registry's default.
        assertEquals(class_2246.field_10124, Game.block("compotability:cyan_potted_rice"));
    }
}
