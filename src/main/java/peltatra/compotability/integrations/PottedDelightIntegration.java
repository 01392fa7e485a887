/*
 * Registers dyed flower-pot variants for each PottedDelight plant type, reaching PottedDelight's
 * block-type enum and mod id through reflection. registerAll returns early unless PottedDelight is
 * loaded, readies ArtsAndCraftsHelper, then runs registerFromEnum. That method creates one dyed
 * block per dye color for each plant and adds a DyedPottedPlantRegistry entry for types with at
 * least one block. Errors are logged, not rethrown.
 */
package peltatra.compotability.integrations;

import net.minecraft.class_1767;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import peltatra.compotability.compat.ModCompat;

/**
 * Integration between PottedDelight and ComPOTability.
 */
public final class PottedDelightIntegration {
    private static final Logger LOGGER = LoggerFactory.getLogger("compotability_pd");

    private PottedDelightIntegration() {
    }

    /**
     * Registers dyed pot variants for all PottedDelight plant types.
     * Does nothing unless PottedDelight is loaded.
     */
    public static void registerAll() {
        if (!ModCompat.isPottedDelightLoaded()) {
            return;
        }

        // Ensure Arts & Crafts registry accessor is ready.
        try {
            // Must succeed before any block is made; if it throws, no PottedDelight type is
            // registered at all.
            ArtsAndCraftsHelper.init();
        } catch (Exception e) {
            LOGGER.error("[ComPOTability] Failed to access Arts & Crafts for PottedDelight integration", e);
            return;
        }

        // An exception here stops the walk at the failing type, while blocks and entries made for
        // earlier types stay registered.
        try {
            registerFromEnum();
        } catch (Exception e) {
            LOGGER.error("[ComPOTability] Failed to register PottedDelight dyed pots", e);
        }
    }

    private static void registerFromEnum() throws Exception {
        Class<?> typeClass = Class.forName("net.anweisen.potteddelight.PottedDelightBlockType");
        Class<?> commonsClass = Class.forName("net.anweisen.potteddelight.PottedDelightCommons");
        String modId = (String) commonsClass.getField("MOD_ID").get(null);

        Object[] values = (Object[]) typeClass.getMethod("values").invoke(null);

        int types = 0;
        int blocks = 0;
        for (Object type : values) {
            // Skip plants whose content block is missing or air
            class_2248 plant =
                (class_2248) typeClass.getMethod("getFlowerBlock").invoke(type);
            if (plant == null || plant == class_2246.field_10124) continue;

            String name = (String) typeClass.getMethod("getName").invoke(type);
            // The suffix comes from the shared NotEnoughPots helper, so both integrations derive
            // suffixes from names the same way.
            String suffix = NotEnoughPotsIntegration.toSuffix(name);

            // Resolve PottedDelight pot block, falling back to its registry id
            class_2248 template =
                (class_2248) typeClass.getMethod("findBlock").invoke(type);
            // When findBlock gives nothing usable, the pot is looked up in the block registry by
            // the id PottedDelight builds from its mod id.
            if (template == null || template == class_2246.field_10124) {
                Object rl = typeClass.getMethod("createResourceLocation", String.class)
                    .invoke(type, modId);
                template = class_7923.field_41175.method_10223((class_2960) rl);
            }

            DyedPottedPlantRegistry.ColorStyle colorStyle = NotEnoughPotsIntegration.colorStyleFor(plant);

            int registeredForType = 0;
            for (class_1767 color : class_1767.values()) {
                // Each color has its own try, so one failed color is logged and the loop moves on
                // to the rest.
                try {
                    // Create the dyed block via ArtsAndCraftsHelper API
                    ArtsAndCraftsHelper.registerDyedPottedBlock(plant, color, suffix);
                    registeredForType++;
                    blocks++;
                } catch (Exception e) {
                    LOGGER.warn("[ComPOTability] Failed to register {} dyed potted {}: {}",
                                color.method_7792(), suffix, e.getMessage());
                }
            }

            // A type gets a registry entry only if at least one colored block was created; a plant
            // whose every color failed is left out.
            if (registeredForType > 0) {
                DyedPottedPlantRegistry.register(
                    DyedPottedPlantRegistry.Entry.blockPlant(suffix, plant, template, colorStyle)
                );
                types++;
            }
        }

        // The first count is plant types with an entry; the second is every dyed block created
        // across all colors.
        LOGGER.info("[ComPOTability] Registered {} dyed potted block types ({} blocks) from PottedDelight",
                    types, blocks);
    }
}
