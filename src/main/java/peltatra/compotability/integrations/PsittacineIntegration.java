package peltatra.compotability.integrations;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import peltatra.compotability.block.DyedPottedFeatherBlock;
import peltatra.compotability.compat.ModCompat;

/**
 * Integration between Psittacine and ComPOTability.
 *
 * <p>Creates dyed pot blocks for all 11 Psittacine feather types by reflectively
 * accessing Psittacine's item and block fields.</p>
 *
 * <p><b>How it works:</b></p>
 * <ol>
 *   <li>Reflectively read Psittacine's item and block registry fields.</li>
 *   <li>Create a dyed potted block variant per dye color as new {@link DyedPottedFeatherBlock}
 *       instances registered under the "compotability" namespace.</li>
 *   <li>Register each feather type's content item and template block
 *       into {@link DyedPottedPlantRegistry}.</li>
 * </ol>
 */
public final class PsittacineIntegration {
    private static final Logger LOGGER = LoggerFactory.getLogger("compotability_psittacine");

    /** Spec for each feather type. */
    private record FeatherSpec(String suffix, String itemField, String blockField) {}

    /**
     * The suffix becomes part of every block id ("<color>_potted_<suffix>"), so renaming one
     * changes registered ids. The first spec has no item field and resolves to field_8153 instead
     * of a Psittacine field.
     */
    private static final FeatherSpec[] FEATHERS = {
        new FeatherSpec("feather", null, "POTTED_FEATHER"),
        new FeatherSpec("black_parrot_feather", "BLACK_PARROT_FEATHER", "POTTED_BLACK_PARROT_FEATHER"),
        new FeatherSpec("gray_parrot_feather", "GRAY_PARROT_FEATHER", "POTTED_GRAY_PARROT_FEATHER"),
        new FeatherSpec("white_parrot_feather", "WHITE_PARROT_FEATHER", "POTTED_WHITE_PARROT_FEATHER"),
        new FeatherSpec("pink_parrot_feather", "PINK_PARROT_FEATHER", "POTTED_PINK_PARROT_FEATHER"),
        new FeatherSpec("red_parrot_feather", "RED_PARROT_FEATHER", "POTTED_RED_PARROT_FEATHER"),
        new FeatherSpec("orange_parrot_feather", "ORANGE_PARROT_FEATHER", "POTTED_ORANGE_PARROT_FEATHER"),
        new FeatherSpec("yellow_parrot_feather", "YELLOW_PARROT_FEATHER", "POTTED_YELLOW_PARROT_FEATHER"),
        new FeatherSpec("green_parrot_feather", "GREEN_PARROT_FEATHER", "POTTED_GREEN_PARROT_FEATHER"),
        new FeatherSpec("blue_parrot_feather", "BLUE_PARROT_FEATHER", "POTTED_BLUE_PARROT_FEATHER"),
        new FeatherSpec("violet_parrot_feather", "VIOLET_PARROT_FEATHER", "POTTED_VIOLET_PARROT_FEATHER"),
    };

    /**
     * Maps feather item -> suffix name used to build the dyed potted block id
     * for a given (potColor, featherItem) pair.
     */
    private static final Map<class_1792, String> ITEM_TO_SUFFIX = new HashMap<>();

    /**
     * Maps each dyed potted block → its content (feather) item.
     */
    private static final Map<class_2248, class_1792> BLOCK_TO_CONTENT = new HashMap<>();

    /**
     * Maps each dyed potted block → its pot color.
     */
    private static final Map<class_2248, class_1767> BLOCK_TO_POT_COLOR = new HashMap<>();

    private PsittacineIntegration() {
    }

    /**
     * Registers dyed pot variants for all 11 Psittacine feather types.
     * Does nothing unless both Psittacine and Arts and Crafts are loaded.
     */
    public static void registerAll() {
        if (!ModCompat.isPsittacineLoaded() || !ModCompat.isArtsAndCraftsLoaded()) {
            return;
        }

        // The maps are rebuilt from scratch on each call, so entries from an earlier run are
        // dropped.
        ITEM_TO_SUFFIX.clear();
        BLOCK_TO_CONTENT.clear();
        BLOCK_TO_POT_COLOR.clear();

        int types = 0;
        int blocks = 0;

        for (FeatherSpec spec : FEATHERS) {
            class_1792 content = resolveItem(spec);
            class_2248 template = resolveBlock(spec.blockField());

            // resolveItem and resolveBlock return field_8162 or field_10124 on failure rather than
            // null. A field holding null can still come back as null, so both checks are needed.
            if (content == null || content == class_1802.field_8162 || template == null || template == class_2246.field_10124) {
                LOGGER.warn("[ComPOTability] Could not resolve Psittacine feather spec {}", spec.suffix());
                continue;
            }

            // Record suffix so the dyed pots for this item can be looked up.
            ITEM_TO_SUFFIX.put(content, spec.suffix());

            // Create a dyed potted block variant for each dye color.
            int registeredForType = 0;
            for (class_1767 color : class_1767.values()) {
                try {
                    registerDyedFeatherBlock(content, color, spec.suffix());
                    registeredForType++;
                    blocks++;
                } catch (Exception e) {
                    LOGGER.warn("[ComPOTability] Failed to register {} dyed potted {}: {}",
                                color.method_7792(), spec.suffix(), e.getMessage());
                }
            }

            // A feather type whose colors all failed gets no registry entry and is not counted.
            if (registeredForType > 0) {
                // Item-content entry: the feather is an item, not a plant block.
                DyedPottedPlantRegistry.register(
                    DyedPottedPlantRegistry.Entry.itemContent(spec.suffix(), template, content)
                );
                types++;
            }
        }

        LOGGER.info("[ComPOTability] Registered {} dyed potted feather types ({} blocks) from Psittacine",
                    types, blocks);
    }

    /**
     * Creates a {@link DyedPottedFeatherBlock} instance and registers it
     * under the "compotability" namespace, recording its content and pot color.
     */
    private static class_2248 registerDyedFeatherBlock(class_1792 content, class_1767 color, String suffix) {
        // Each dyed feather pot gets its own settings object, derived from field_10495.
        class_4970.class_2251 properties = class_4970.class_2251.method_9630(class_2246.field_10495)
            .method_22488()
            .method_9618();
        class_2248 block = new DyedPottedFeatherBlock(properties);
        // For a color whose method_7792 gives c and the suffix "feather", the id is
        // compotability:c_potted_feather. getDyedPottedBlock builds the same string, so the two
        // must change together.
        class_2960 id = class_2960.method_60655("compotability", color.method_7792() + "_potted_" + suffix);
        class_2248 registered = class_2378.method_10230(class_7923.field_41175, id, block);
        // Keyed by the instance the registry returned, which is what getContent and getPotColor
        // are later called with.
        BLOCK_TO_CONTENT.put(registered, content);
        BLOCK_TO_POT_COLOR.put(registered, color);
        return registered;
    }

    /**
     * Returns the suffix for a Psittacine feather item, or {@code null}
     * if the item is not a recognized Psittacine feather.
     */
    public static String getSuffixForItem(class_1792 item) {
        return ITEM_TO_SUFFIX.get(item);
    }

    /**
     * Returns the dyed potted block for a pot color and Psittacine feather item.
     * Returns air if the item is not a recognized feather.
     */
    public static class_2248 getDyedPottedBlock(class_1767 potColor, class_1792 content) {
        String suffix = getSuffixForItem(content);
        // Items never recorded in ITEM_TO_SUFFIX give field_10124 without touching the registry.
        if (suffix == null) {
            return class_2246.field_10124;
        }
        class_2960 id = class_2960.method_60655(
            "compotability", potColor.method_7792() + "_potted_" + suffix
        );
        // Resolved by id through the registry, not through BLOCK_TO_POT_COLOR.
        return class_7923.field_41175.method_10223(id);
    }

    /**
     * Returns the content item for a dyed potted block, or {@code null} if
     * the block is not a dyed Psittacine potted block.
     */
    public static class_1792 getContent(class_2248 block) {
        return BLOCK_TO_CONTENT.get(block);
    }

    /**
     * Returns the pot color for a dyed potted block, or {@code null} if
     * the block is not a dyed Psittacine potted block.
     */
    public static class_1767 getPotColor(class_2248 block) {
        return BLOCK_TO_POT_COLOR.get(block);
    }

    /**
     * Returns an unmodifiable view of the ITEM_TO_SUFFIX map.
     */
    public static Map<class_1792, String> getItemToSuffixMap() {
        // Wraps the live map, so later clears and puts in registerAll show through this view.
        return Collections.unmodifiableMap(ITEM_TO_SUFFIX);
    }

    // ──────────────────────────────────────────────────────────
    // Reflective registry access
    // ──────────────────────────────────────────────────────────

    private static class_1792 resolveItem(FeatherSpec spec) {
        // The plain feather spec has no Psittacine item field and always uses field_8153.
        if (spec.itemField() == null) {
            return class_1802.field_8153;
        }
        try {
            Class<?> psittacine = Class.forName("misterhyacinth.psittacine.Psittacine");
            Field field = psittacine.getDeclaredField(spec.itemField());
            field.setAccessible(true);
            return (class_1792) field.get(null);
        } catch (Throwable e) {
            return class_1802.field_8162;
        }
    }

    private static class_2248 resolveBlock(String fieldName) {
        try {
            Class<?> psittacine = Class.forName("misterhyacinth.psittacine.Psittacine");
            Field field = psittacine.getDeclaredField(fieldName);
            field.setAccessible(true);
            return (class_2248) field.get(null);
        } catch (Throwable e) {
            // The same fallback as resolveItem, with field_10124 for blocks; the caller skips the
            // spec on seeing it.
            return class_2246.field_10124;
        }
    }
}
