package peltatra.compotability.integrations;

import net.anweisen.notenoughpots.NotEnoughPotsBlockType;
import net.minecraft.class_1767;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Generic NotEnoughPots dyed potted plant integration.
 * Registers ALL NEP blocks so that modded flowers added to NEP also get dyed
 * variants, even if this file is not updated.
 * Dyed blocks are created through Arts & Crafts' flower pot system and added
 * to its POTTED_MAPS via reflection.
 */
public final class NotEnoughPotsIntegration {

    private static final Logger LOGGER = LoggerFactory.getLogger("compotability_nep");

    private NotEnoughPotsIntegration() {}

    public static void registerAll() {
        try {
            // Without the Arts & Crafts reflection handles no block can be created, so the whole
            // integration stops here.
            ArtsAndCraftsHelper.init();
        } catch (Exception e) {
            LOGGER.error("[ComPOTability] Failed to access Arts & Crafts flower pot system", e);
            return;
        }

        int types = 0;
        int blocks = 0;

        for (NotEnoughPotsBlockType type : NotEnoughPotsBlockType.values()) {
            class_2248 plant = type.getFlowerBlock();
            if (plant == null || plant == class_2246.field_10124) continue;

            String suffix = toSuffix(type.getName());
            // If the type's own block is missing, the template falls back to a lookup under the
            // notenoughpots namespace. That result is not checked again.
            class_2248 template = type.findBlock();
            if (template == null || template == class_2246.field_10124) {
                template = class_7923.field_41175.method_10223(type.createResourceLocation("notenoughpots"));
            }

            // Decided once per type and shared by all colors.
            DyedPottedPlantRegistry.ColorStyle colorStyle = colorStyleFor(plant);

            int registeredForType = 0;
            for (class_1767 color : class_1767.values()) {
                // A failing color is logged and skipped. The other colors of the type still
                // register.
                try {
                    ArtsAndCraftsHelper.registerDyedPottedBlock(plant, color, suffix);
                    registeredForType++;
                    blocks++;
                } catch (Exception e) {
                    LOGGER.warn("[ComPOTability] Failed to register {} dyed potted {}: {}", color.method_7792(), suffix, e.getMessage());
                }
            }

            // A registry entry is added only when at least one color block was registered.
            if (registeredForType > 0) {
                DyedPottedPlantRegistry.register(
                        DyedPottedPlantRegistry.Entry.blockPlant(suffix, plant, template, colorStyle)
                );
                types++;
            }
        }

        LOGGER.info("[ComPOTability] Registered {} dyed potted block types ({} blocks) from NotEnoughPots", types, blocks);
    }

    /**
     * Converts a NEP block type name to the compotability suffix.
     * NEP names are "potted_<suffix>" — strip the "potted_" prefix
     * to get the suffix that renderers look up by.
     */
    static String toSuffix(String nepName) {
        // For example potted_poppy becomes poppy. A name without the prefix is returned unchanged.
        if (nepName.startsWith("potted_")) {
            return nepName.substring("potted_".length());
        }
        return nepName;
    }

    /**
     * Determines the appropriate ColorStyle for a plant block.
     */
    static DyedPottedPlantRegistry.ColorStyle colorStyleFor(class_2248 plant) {
        // Checked in this order. Any plant not matched falls back to MIMIC_PLANT.
        if (plant == class_2246.field_46287) return DyedPottedPlantRegistry.ColorStyle.MELON_STEM;
        if (plant == class_2246.field_46286) return DyedPottedPlantRegistry.ColorStyle.PUMPKIN_STEM;
        if (isWarmWaterPlant(plant)) return DyedPottedPlantRegistry.ColorStyle.WARM_WATER;
        return DyedPottedPlantRegistry.ColorStyle.MIMIC_PLANT;
    }

    private static boolean isWarmWaterPlant(class_2248 plant) {
        // Compared by identity against this fixed set of blocks only.
        return plant == class_2246.field_9993
                || plant == class_2246.field_10376
                || plant == class_2246.field_10125
                || plant == class_2246.field_10339
                || plant == class_2246.field_10134
                || plant == class_2246.field_10618
                || plant == class_2246.field_10169
                || plant == class_2246.field_10053
                || plant == class_2246.field_10079
                || plant == class_2246.field_10427
                || plant == class_2246.field_10551
                || plant == class_2246.field_10005;
    }
}
