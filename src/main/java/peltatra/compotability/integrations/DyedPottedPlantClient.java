package peltatra.compotability.integrations;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.minecraft.class_1767;
import net.minecraft.class_1921;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2513;
import net.minecraft.class_2960;
import net.minecraft.class_322;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Client-side render layer and block color assignment for dyed potted plant blocks.
 * All colored potted plants use the cutout render layer. Each entry's ColorStyle
 * decides which block color provider, if any, is registered for its dye colors.
 */
@Environment(EnvType.CLIENT)
public final class DyedPottedPlantClient {

    private static final Logger LOGGER = LoggerFactory.getLogger("compotability_client_pots");

    private DyedPottedPlantClient() {}

    public static void registerAll() {
        int cutout = 0;
        int colors = 0;

        for (DyedPottedPlantRegistry.Entry entry : DyedPottedPlantRegistry.getEntries()) {
            // Resolved once per entry and shared by all of that entry's color blocks.
            class_322 blockColor = resolveBlockColor(entry);

            for (class_1767 dyeColor : class_1767.values()) {
                class_2960 id = entry.blockId(dyeColor.method_7792());
                class_2248 block = class_7923.field_41175.method_10223(id);
                // A null result or class_2246.field_10124 means there is no block under this id,
                // so no layer or color is set.
                if (block == null || block == class_2246.field_10124) continue;

                BlockRenderLayerMap.INSTANCE.putBlock(block, class_1921.method_23581());
                cutout++;

                if (blockColor != null) {
                    ColorProviderRegistry.BLOCK.register(blockColor, block);
                    colors++;
                }
            }
        }

        LOGGER.info("[ComPOTability] Client: {} cutout layers, {} color providers for dyed potted plants", cutout, colors);
    }

    /**
     * Resolves the block color provider for a registry entry based on its ColorStyle.
     * Returns null if no block color should be registered.
     */
    private static class_322 resolveBlockColor(DyedPottedPlantRegistry.Entry entry) {
        // Only MIMIC_PLANT depends on timing. It checks whether the plant already has a color
        // provider when registerAll runs, and registers nothing if not.
        return switch (entry.colorStyle()) {
            // The stem styles pin the template's class_2513.field_11584 property to a fixed value,
            // 5 or 7, instead of reading the potted block's own state.
            case MELON_STEM -> agedStemBlockColor(class_2246.field_46287, 5);
            case PUMPKIN_STEM -> agedStemBlockColor(class_2246.field_46286, 7);
            case WARM_WATER -> warmWaterBlockColor();
            case MIMIC_PLANT -> {
                var templateColor = ColorProviderRegistry.BLOCK.get(entry.plantBlock());
                yield templateColor != null ? mimicBlockColor(entry.plantBlock()) : null;
            }
            case NONE -> null;
        };
    }

    /**
     * Block color provider that delegates to the template plant block's color provider.
     */
    private static class_322 mimicBlockColor(class_2248 template) {
        return (blockState, blockAndTintGetter, blockPos, tintIndex) -> {
            // The provider is looked up on every call, not captured. It is queried with the
            // template's default state rather than the potted block's state. Without one, the
            // color is 0xFFFFFFFF.
            var templateColor = ColorProviderRegistry.BLOCK.get(template);
            if (templateColor != null) {
                return templateColor.getColor(template.method_9564(), blockAndTintGetter, blockPos, tintIndex);
            }
            return 0xFFFFFFFF;
        };
    }

    /**
     * Block color provider that uses the template stem's color at the given age.
     */
    private static class_322 agedStemBlockColor(class_2248 template, int stage) {
        return (blockState, blockAndTintGetter, blockPos, tintIndex) -> {
            var templateColor = ColorProviderRegistry.BLOCK.get(template);
            if (templateColor != null) {
                return templateColor.getColor(template.method_9564().method_11657(class_2513.field_11584, stage), blockAndTintGetter, blockPos, tintIndex);
            }
            return 0xFFFFFFFF;
        };
    }

    /**
     * Block color provider that applies a fixed 0x45ADF2 warm water color.
     */
    private static class_322 warmWaterBlockColor() {
        // The same color is returned for every position and tint index.
        return (blockState, blockAndTintGetter, blockPos, tintIndex) -> 0x45ADF2;
    }
}
