package peltatra.compotability.integrations;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2960;

/**
 * Shared registry for dyed potted plant types.
 * All compat modules register their blocks here; DyedPottedPlantClient iterates
 * over registered entries to assign render layers.
 */
public final class DyedPottedPlantRegistry {

    /**
     * How the block color provider should be built for this entry's blocks.
     */
    public enum ColorStyle {
        /** No block color registered. */
        NONE,
        /** Mimic the template plant block's color provider. */
        MIMIC_PLANT,
        /** Force an aged melon stem color. */
        MELON_STEM,
        /** Force an aged pumpkin stem color. */
        PUMPKIN_STEM,
        /** Force the warm water plant tint. */
        WARM_WATER
    }

    /**
     * A single dyed potted plant block type.
     *
     * @param suffix                Block name suffix after color_potted_
     * @param plantBlock            The plant block to pot, or the potted block for item-based entries
     * @param templatePottedBlock   Any existing potted block to use as a blockstate template
     * @param colorStyle            How the block color provider should behave
     * @param contentItem           For item-based entries: the item to display (null for block-based entries)
     * @param horizontalFacing      When true, uses horizontal_potted_cross model and
     *                              horizontal_facing blockstate for all color blocks
     */
    public record Entry(String suffix, class_2248 plantBlock, class_2248 templatePottedBlock, ColorStyle colorStyle, class_1792 contentItem, boolean horizontalFacing) {

        /**
         * Returns the registry identifier for a colored variant of this entry.
         */
        public class_2960 blockId(String colorName) {
            // For a color named red and suffix poppy this gives compotability:red_potted_poppy,
            // the same id ArtsAndCraftsHelper registers.
            return class_2960.method_60655("compotability", colorName + "_potted_" + suffix);
        }

        /**
         * Creates a block-based entry with the given color style.
         *
         * @param suffix              Block name suffix
         * @param plantBlock          The plant block to pot
         * @param templatePottedBlock Existing potted block for blockstate template
         * @param colorStyle          explicit ColorStyle to use
         */
        public static Entry blockPlant(String suffix, class_2248 plantBlock, class_2248 templatePottedBlock,
                                       ColorStyle colorStyle) {
            // Block entries never carry an item and never use horizontal facing.
            return new Entry(suffix, plantBlock, templatePottedBlock, colorStyle, null, false);
        }

        /**
         * Creates an item-based entry that uses an existing potted block with a custom model
         * that renders the given item inside the pot.
         *
         * @param suffix        Block name suffix
         * @param pottedBlock   The existing potted block (used as base for render layer + blockstate)
         * @param contentItem   The item to render inside the pot
         */
        public static Entry itemContent(String suffix, class_2248 pottedBlock, class_1792 contentItem) {
            // The potted block fills both plantBlock and templatePottedBlock, so isPlantRegistered
            // matches such entries by the potted block.
            return new Entry(suffix, pottedBlock, pottedBlock, ColorStyle.NONE, contentItem, true);
        }
    }

    /**
     * Entries keep registration order, which is the order clients and generators iterate.
     */
    private static final List<Entry> ENTRIES = new ArrayList<>();
    private static final Set<String> REGISTERED_SUFFIXES = ConcurrentHashMap.newKeySet();

    private DyedPottedPlantRegistry() {}

    /**
     * Registers a dyed potted plant entry for render layer and block color assignment.
     * Blocks matching the same suffix are deduplicated.  Air blocks are skipped.
     */
    public static void register(Entry entry) {
        // A null or air plant is rejected before the suffix check, so it never reserves a suffix.
        if (entry.plantBlock() == null || entry.plantBlock().method_9564().method_26215()) {
            return;
        }
        // The first entry for a suffix wins. Later ones with the same suffix are dropped silently,
        // even for a different plant.
        if (!REGISTERED_SUFFIXES.add(entry.suffix())) {
            return;
        }
        ENTRIES.add(entry);
    }

    public static List<Entry> getEntries() {
        // A read-only view, not a copy: later registrations show up in it.
        return Collections.unmodifiableList(ENTRIES);
    }

    /**
     * Checks whether a plant block already has a dyed-potted registration.
     */
    public static boolean isPlantRegistered(class_2248 plant) {
        // Compares by identity with a linear scan over all entries.
        for (Entry e : ENTRIES) {
            if (e.plantBlock() == plant) return true;
        }
        return false;
    }

    /**
     * Clears the registry and suffix tracker.
     */
    public static void clear() {
        // Both collections must be cleared together. A suffix left behind would make
        // re-registration under that suffix silently fail.
        ENTRIES.clear();
        REGISTERED_SUFFIXES.clear();
    }
}
