/*
 * Launches a server with only Beautify and checks the dyed hanging pots: one block and item per
 * dye colour, each item in the creative tab once, light taken from the POTFLOWER property, and
 * Beautify's flower list left alone when no marigold is added. Beautify's private VALID_FLOWERS
 * list is read by reflection.
 */
package peltatra.compotability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import host.Launcher;

import io.github.suel_ki.beautify.common.block.HangingPot;

import java.lang.reflect.Field;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1747;
import net.minecraft.class_1767;
import net.minecraft.class_2246;
import net.minecraft.class_2680;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import peltatra.compotability.block.DyedHangingPotBlock;

class DyedHangingPotTest {
    @BeforeAll
    static void launch() throws Exception {
        Launcher.launch(EnvType.SERVER, "beautify");
    }

    @Test
    void sixteenDyedHangingPotsAreRegisteredAndInTheCreativeTab() {
        // 16 is the number of class_1767 values, one block and one item for each colour.
        assertEquals(16, Game.idsIn(class_7923.field_41175, "compotability").size());
        assertEquals(16, Game.idsIn(class_7923.field_41178, "compotability").size());
        // Copies the entries built for the tab class_7706.field_40197 so they can be streamed once
        // for each colour.
        List<Object> tab = List.copyOf(ItemGroupEvents.buildEntries(class_7706.field_40197));
        for (class_1767 colour : class_1767.values()) {
            // The id comes from the colour's method_7792 name, e.g. "red" gives
            // compotability:red_hanging_pot.
            String id = "compotability:" + colour.method_7792() + "_hanging_pot";
            assertInstanceOf(DyedHangingPotBlock.class, Game.block(id));
            assertEquals(Game.block(id), ((class_1747) Game.item(id)).getBlock());
            // Exactly one entry, so the item is neither missing from the tab nor added twice.
            assertEquals(1, tab.stream().filter(item -> item == Game.item(id)).count(), id);
        }
    }

    @Test
    void lightComesFromPotflower15And22Only() {
        class_2680 state = Game.block("compotability:red_hanging_pot").method_9564();
        // Only POTFLOWER 15 and 22 give light, 7 and 14; a neighbouring value such as 16, and the
        // default state, give 0.
        assertEquals(7, state.method_11657(DyedHangingPotBlock.POTFLOWER, 15).getLuminance());
        assertEquals(14, state.method_11657(DyedHangingPotBlock.POTFLOWER, 22).getLuminance());
        assertEquals(0, state.method_11657(DyedHangingPotBlock.POTFLOWER, 16).getLuminance());
        assertEquals(0, state.getLuminance());
    }

    @Test
    void withoutTheMarigoldTheValidFlowersAreUnchanged() throws Exception {
        Field field = HangingPot.class.getDeclaredField("VALID_FLOWERS");
        field.setAccessible(true);
        List<?> flowers = (List<?>) field.get(null);
        // With no marigold mod loaded the list stays the same length as class_2246.FLOWERS.
        assertEquals(class_2246.FLOWERS.size(), flowers.size());
        // POTFLOWER ends at size - 1, so its values cover every list index and no more.
        assertEquals(class_2246.FLOWERS.size() - 1, DyedHangingPotBlock.POTFLOWER.getValues().getLast());
    }
}
