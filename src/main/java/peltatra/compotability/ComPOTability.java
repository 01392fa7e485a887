/*
 * Sets up the mod's shared content at startup, with each step gated by ModCompat checks on which
 * other mods are loaded. With Arts and Crafts present, it queues the integration pot registrations
 * for common setup and starts DynamicLootGenerator. When Config also allows it,
 * DynamicFlowerRegistry starts too. A second common-setup task applies the flower mappings later.
 * With Beautify present, one hanging pot block and item per color are registered at once, and a
 * creative-tab listener later finds them by the same ids.
 */
package peltatra.compotability;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.mehvahdjukaar.moonlight.api.platform.PlatHelper;
import net.minecraft.class_1747;
import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import peltatra.compotability.block.DyedHangingPotBlock;
import peltatra.compotability.compat.ModCompat;
import peltatra.compotability.dynamic.DynamicFlowerRegistry;
import peltatra.compotability.dynamic.DynamicLootGenerator;
import peltatra.compotability.integrations.NotEnoughPotsIntegration;
import peltatra.compotability.integrations.PottedDelightIntegration;
import peltatra.compotability.integrations.PsittacineIntegration;

public class ComPOTability implements ModInitializer {
    public static final String MOD_ID = "compotability";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("[ComPOTability] Initializing ComPOTability - bringing flower pot mods together!");

        // Register the integration pots at common setup.
        if (ModCompat.isArtsAndCraftsLoaded()) {
            // The NotEnoughPots and Psittacine registrations run in a deferred common-setup task,
            // and that task is only queued when Arts and Crafts is loaded, so neither integration
            // runs without it even when its own mod is present.
            PlatHelper.addCommonSetup(() -> {
                if (ModCompat.isNotEnoughPotsLoaded()) {
                    LOGGER.info("[ComPOTability] NotEnoughPots detected - registering dyed pots from NEP catalog");
                    NotEnoughPotsIntegration.registerAll();
                    // PottedDelightIntegration has no check of its own: it is registered only
                    // inside the NotEnoughPots branch.
                    PottedDelightIntegration.registerAll();
                }
                if (ModCompat.isPsittacineLoaded()) {
                    LOGGER.info("[ComPOTability] Psittacine detected - registering dyed potted feathers");
                    PsittacineIntegration.registerAll();
                }
            });
        }

        // Initialize Beautify integration if present
        if (ModCompat.isBeautifyLoaded()) {
            LOGGER.info("[ComPOTability] Beautify detected - hanging pot compatibility enabled!");
            createDyedHangingPots();
            registerDyedHangingPotsInCreativeTab();
        }

        // Report when both Arts & Crafts and Gilded Sherds are loaded
        if (ModCompat.isArtsAndCraftsLoaded() && ModCompat.isGildedSherdsLoaded()) {
            LOGGER.info("[ComPOTability] Arts & Crafts and Gilded Sherds detected - gilded Arts & Crafts sherds will be enabled!");
        }

        // Initialize Arts and Crafts dynamic loot and, if enabled by config, the
        // dynamic flower registry
        if (ModCompat.isArtsAndCraftsLoaded()) {
            // DynamicLootGenerator starts whenever Arts and Crafts is loaded, while the flower
            // registry also needs Config.isDynamicEnabled(), which is true unless the system
            // property is set to something other than true.
            DynamicLootGenerator.init();
            if (Config.isDynamicEnabled()) {
                LOGGER.info("[ComPOTability] Initializing dynamic flower registry...");
                DynamicFlowerRegistry.init();
            } else {
                LOGGER.info("[ComPOTability] Dynamic modded-plant detection disabled via config");
            }
        }

        // Force-apply the dynamic flower mappings at common setup
        PlatHelper.addCommonSetup(() -> {
            if (Config.isDynamicEnabled()) {
                try {
                    DynamicFlowerRegistry.forceApplyMappings();
                } catch (Throwable ignored) {
                }
            }
        });

        LOGGER.info("[ComPOTability] Initialization complete!");
    }

    private void createDyedHangingPots() {
        LOGGER.info("[ComPOTability] Creating dyed hanging pot blocks and items...");

        class_4970.class_2251 properties = class_4970.class_2251.method_9637()
                .method_22488()
                .method_9629(0.1f, 0.1f)
                .method_9626(class_2498.field_11544)
                .method_9631(state -> {
                    // One properties object is shared by every color's block, and its light level
                    // comes from the state's POTFLOWER value: 15 gives 7, 22 gives 14 and every
                    // other value gives 0.
                    int potflower = state.method_11654(DyedHangingPotBlock.POTFLOWER);
                    if (potflower == 15)
                        return 7;
                    if (potflower == 22)
                        return 14;
                    return 0;
                });

        int totalRegistered = 0;

        // Registers one block and one item per value of class_1767, both under
        // compotability:<color name>_hanging_pot, with the item wrapping the block instance
        // returned from registration.
        for (class_1767 color : class_1767.values()) {
            try {
                // Create the dyed hanging pot block
                DyedHangingPotBlock block = new DyedHangingPotBlock(color, properties);

                // Register block
                String blockId = color.method_7792() + "_hanging_pot";
                class_2960 blockResourceLocation = class_2960.method_60655(MOD_ID, blockId);

                class_2248 registeredBlock = class_2378.method_10230(class_7923.field_41175, blockResourceLocation, block);

                // Create and register the block item
                class_1747 item = new class_1747(registeredBlock, new class_1792.class_1793());
                class_2378.method_10230(class_7923.field_41178, blockResourceLocation, item);

                totalRegistered++;

            } catch (Exception e) {
                // A failure for one color is logged and the loop moves on, so totalRegistered
                // counts only colors that completed both registrations; with one failure, the log
                // reports one fewer than the number of colors.
                LOGGER.warn("[ComPOTability] Failed to create {} dyed hanging pot: {}",
                        color.method_7792(), e.getMessage());
            }
        }

        LOGGER.info("[ComPOTability] Successfully created {} dyed hanging pot blocks and items!", totalRegistered);
    }

    /**
     * The listener rebuilds the same ids as createDyedHangingPots and adds each item it finds to
     * the class_7706.field_40197 tab, so the two id formats must stay in step.
     */
    private void registerDyedHangingPotsInCreativeTab() {
        // Add the dyed hanging pots to the creative tab.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).register(entries -> {
            for (class_1767 color : class_1767.values()) {
                // Add the dyed hanging pot item
                class_2960 id = class_2960.method_60655(MOD_ID, color.method_7792() + "_hanging_pot");
                class_1792 potItem = class_7923.field_41178.method_10223(id);

                // A lookup that gives class_1802.field_8162 instead of a registered pot is left
                // out of the tab.
                if (potItem != class_1802.field_8162) {
                    entries.method_45421(potItem);
                }
            }
        });
    }
}
