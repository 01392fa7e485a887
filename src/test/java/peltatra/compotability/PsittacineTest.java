/*
 * Launches a server with Arts and Crafts, Psittacine and Wildflowers and checks the dyed feather
 * pots: eleven feather entries with 16 horizontally facing pots each, lookup by colour and content
 * item, placement and turning, taking the feather out with an empty hand, a pot with no content,
 * putting a feather into an empty Arts and Crafts pot, and leaving other items and full pots to
 * the pot's own handling. JUnit makes a new instance for each test method, so world and player
 * start fresh in every test while POS is shared.
 */
package peltatra.compotability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Launcher;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2680;
import net.minecraft.class_3468;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import peltatra.compotability.block.DyedPottedFeatherBlock;
import peltatra.compotability.integrations.DyedPottedPlantRegistry;
import peltatra.compotability.integrations.PsittacineIntegration;

class PsittacineTest {
    private static final class_2338 POS = new class_2338(1, 64, 1);
    private final class_1937 world = new class_1937(false);
    private final class_1657 player = new class_1657();

    @BeforeAll
    static void launch() throws Exception {
        Launcher.launch(EnvType.SERVER, "arts_and_crafts", "psittacine", "wildflowers");
    }

    @Test
    void elevenFeathersGetSixteenDyedFeatherPotsEach() {
        List<DyedPottedPlantRegistry.Entry> entries = DyedPottedPlantRegistry.getEntries();
        // Only Psittacine's feathers are fixed entries in this launch.
        assertEquals(11, entries.size());
        for (DyedPottedPlantRegistry.Entry entry : entries) {
            assertTrue(entry.horizontalFacing());
            for (class_1767 colour : class_1767.values()) {
                class_2248 pot = Game.block(entry.blockId(colour.method_7792()).toString());
                assertInstanceOf(DyedPottedFeatherBlock.class, pot);
                // getDyedPottedBlock leads from a colour and a content item to the same block the
                // registry holds.
                assertEquals(pot, PsittacineIntegration.getDyedPottedBlock(colour, entry.contentItem()));
            }
        }
        // class_1802.field_8153 also maps, to compotability:lime_potted_feather.
        assertEquals(Game.block("compotability:lime_potted_feather"), PsittacineIntegration.getDyedPottedBlock(class_1767.LIME, class_1802.field_8153));
        // An item with no feather pot gives class_2246.field_10124 rather than null.
        assertEquals(class_2246.field_10124, PsittacineIntegration.getDyedPottedBlock(class_1767.LIME, Game.item("minecraft:poppy")));
    }

    @Test
    void theFeatherPotFacesThePlayerAndTurnsWithAnyHeldItem() {
        class_2248 pot = Game.block("compotability:red_potted_green_parrot_feather");
        player.facing = class_2350.field_11034;
        // Placement state from an empty stack used at POS with the player's facing set just
        // before.
        class_2680 placed = pot.method_9605(new class_1750(world, player, class_1268.field_5808, class_1799.field_8037, new class_3965(POS)));
        // With the player's facing field_11034, the placed pot's field_11177 is field_11039.
        assertEquals(class_2350.field_11039, placed.method_11654(class_2383.field_11177));
        world.method_8652(POS, placed, 3);
        // A single poppy, an item the pot doesn't hold.
        player.mainHand = new class_1799(Game.item("minecraft:poppy"));

        world.useItemOn(player, class_1268.field_5808, POS);

        // Using any held item turns the pot from field_11039 to field_11043.
        assertEquals(class_2350.field_11043, world.getBlockState(POS).method_11654(class_2383.field_11177));
        // The held item is not used up by turning.
        assertEquals(1, player.mainHand.getCount());
    }

    @Test
    void anEmptyHandTakesTheFeatherAndLeavesTheArtsAndCraftsPot() {
        class_2248 pot = Game.block("compotability:red_potted_green_parrot_feather");
        class_1792 feather = Game.item("psittacine:green_parrot_feather");
        // The pick stack, method_9574, is the feather the pot holds.
        assertEquals(feather, pot.method_9574(world, POS, pot.method_9564()).method_7909());
        world.method_8652(POS, pot.method_9564(), 3);

        world.useItemOn(player, class_1268.field_5808, POS);

        // Taking the feather leaves the plain Arts and Crafts pot of the same colour.
        assertEquals(Game.block("arts_and_crafts:red_flower_pot"), world.getBlockState(POS).getBlock());
        assertEquals(feather, player.inventory.getFirst().method_7909());
        world.method_8652(POS, pot.method_9564(), 3);
        // The one slot already holds the first feather, so the inventory is full.
        player.inventorySize = 1;
        world.useItemOn(player, class_1268.field_5808, POS);
        // With no room, the second feather is dropped instead of lost.
        assertEquals(feather, player.dropped.getFirst().method_7909());
    }

    @Test
    void aFeatherPotWithNoContentPasses() {
        // Built directly, so no entry gives it a content item.
        DyedPottedFeatherBlock unknown = new DyedPottedFeatherBlock(class_4970.class_2251.method_9637());
        world.method_8652(POS, unknown.method_9564(), 3);

        // Using it returns class_1269.field_5811 and its pick stack is empty.
        assertEquals(class_1269.field_5811, world.useItemOn(player, class_1268.field_5808, POS));
        assertTrue(unknown.method_9574(world, POS, unknown.method_9564()).method_7960());
    }

    @Test
    void aFeatherUsedOnAnEmptyArtsAndCraftsPotBecomesThatColoursFeatherPot() {
        world.method_8652(POS, Game.block("arts_and_crafts:blue_flower_pot").method_9564(), 3);
        player.facing = class_2350.field_11035;
        player.mainHand = new class_1799(Game.item("psittacine:red_parrot_feather"), 2);

        world.useItemOn(player, class_1268.field_5808, POS);

        class_2680 state = world.getBlockState(POS);
        assertEquals(Game.block("compotability:blue_potted_red_parrot_feather"), state.getBlock());
        // With the player facing field_11035, the new feather pot gets field_11043.
        assertEquals(class_2350.field_11043, state.method_11654(class_2383.field_11177));
        // Exactly one block_change event, for POS.
        assertEquals(List.of("block_change@" + POS), world.events);
        // The stat class_3468.field_15412 goes up once.
        assertEquals(1, player.stats.get(class_3468.field_15412));
        // One of the 2 feathers is used.
        assertEquals(1, player.mainHand.getCount());
        world.method_8652(POS, Game.block("arts_and_crafts:blue_flower_pot").method_9564(), 3);
        player.creative = true;
        // In creative the feather is not used, so the count stays at 1.
        world.useItemOn(player, class_1268.field_5808, POS);
        assertEquals(1, player.mainHand.getCount());
    }

    @Test
    void otherItemsAndFullPotsAreLeftToThePotsOwnHandling() {
        class_2248 emptyPot = Game.block("arts_and_crafts:blue_flower_pot");
        world.method_8652(POS, emptyPot.method_9564(), 3);
        player.mainHand = new class_1799(Game.item("wildflowers:bluebell"));
        // Another mod's plant is handled by the pot itself and gives the dyed bluebell pot.
        world.useItemOn(player, class_1268.field_5808, POS);
        class_2248 bluebellPot = Game.block("compotability:blue_potted_wildflowers_bluebell");
        assertEquals(bluebellPot, world.getBlockState(POS).getBlock());

        player.mainHand = new class_1799(Game.item("psittacine:red_parrot_feather"));
        world.useItemOn(player, class_1268.field_5808, POS);

        // A feather used on a pot that already holds something changes nothing and is not used up.
        assertEquals(bluebellPot, world.getBlockState(POS).getBlock());
        assertEquals(1, player.mainHand.getCount());
    }
}
