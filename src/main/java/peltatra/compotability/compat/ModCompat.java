package peltatra.compotability.compat;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Centralized mod compatibility detection for Compotability.
 * Provides cached mod detection to avoid repeated lookups.
 */
public class ModCompat {
    
    // Mod IDs
    public static final String ARTS_AND_CRAFTS_ID = "arts_and_crafts";
    /**
     * Each ID must equal the ID the target mod declares to the loader; a mistyped ID makes its
     * check report false, and the mod is treated as absent.
     */
    public static final String BEAUTIFY_ID = "beautify";
    public static final String NOT_ENOUGH_POTS_ID = "notenoughpots";
    public static final String VANILLA_BACKPORT_ID = "vanillabackport";
    public static final String RUSTIC_DELIGHT_ID = "rusticdelight";
    public static final String GILDED_SHERDS_ID = "gildedsherds";
    public static final String POTTED_DELIGHT_ID = "potteddelight";
    public static final String PSITTACINE_ID = "psittacine";
    
    // Cached detection results
    private static Boolean artsAndCraftsLoaded = null;
    private static Boolean beautifyLoaded = null;
    private static Boolean notEnoughPotsLoaded = null;
    private static Boolean vanillaBackportLoaded = null;
    private static Boolean rusticDelightLoaded = null;
    private static Boolean gildedSherdsLoaded = null;
    private static Boolean pottedDelightLoaded = null;
    private static Boolean psittacineLoaded = null;
    
    /**
     * Checks if Arts and Crafts mod is loaded (provides dyed flower pots).
     */
    public static boolean isArtsAndCraftsLoaded() {
        // A null field means the loader has not been asked yet. The first call stores the answer,
        // and later calls return it without another lookup.
        if (artsAndCraftsLoaded == null) {
            artsAndCraftsLoaded = FabricLoader.getInstance().isModLoaded(ARTS_AND_CRAFTS_ID);
        }
        // Never null here, because the branch above has just assigned it, so the unboxing cannot
        // fail.
        return artsAndCraftsLoaded;
    }
    
    /**
     * Checks if Beautify mod is loaded.
     */
    public static boolean isBeautifyLoaded() {
        if (beautifyLoaded == null) {
            beautifyLoaded = FabricLoader.getInstance().isModLoaded(BEAUTIFY_ID);
        }
        return beautifyLoaded;
    }
    
    /**
     * Checks if Not Enough Pots mod is loaded.
     */
    public static boolean isNotEnoughPotsLoaded() {
        if (notEnoughPotsLoaded == null) {
            notEnoughPotsLoaded = FabricLoader.getInstance().isModLoaded(NOT_ENOUGH_POTS_ID);
        }
        return notEnoughPotsLoaded;
    }
    
    /**
     * Checks if Vanilla Backport mod is loaded.
     */
    public static boolean isVanillaBackportLoaded() {
        if (vanillaBackportLoaded == null) {
            vanillaBackportLoaded = FabricLoader.getInstance().isModLoaded(VANILLA_BACKPORT_ID);
        }
        return vanillaBackportLoaded;
    }
    
    /**
     * Checks if Rustic Delight mod is loaded.
     */
    public static boolean isRusticDelightLoaded() {
        if (rusticDelightLoaded == null) {
            rusticDelightLoaded = FabricLoader.getInstance().isModLoaded(RUSTIC_DELIGHT_ID);
        }
        return rusticDelightLoaded;
    }

    /**
     * Checks if Gilded Sherds mod is loaded.
     */
    public static boolean isGildedSherdsLoaded() {
        if (gildedSherdsLoaded == null) {
            gildedSherdsLoaded = FabricLoader.getInstance().isModLoaded(GILDED_SHERDS_ID);
        }
        return gildedSherdsLoaded;
    }

    /**
     * Checks if Potted Delight mod is loaded.
     */
    public static boolean isPottedDelightLoaded() {
        if (pottedDelightLoaded == null) {
            pottedDelightLoaded = FabricLoader.getInstance().isModLoaded(POTTED_DELIGHT_ID);
        }
        return pottedDelightLoaded;
    }

    /**
     * Checks if Psittacine mod is loaded.
     */
    public static boolean isPsittacineLoaded() {
        if (psittacineLoaded == null) {
            psittacineLoaded = FabricLoader.getInstance().isModLoaded(PSITTACINE_ID);
        }
        return psittacineLoaded;
    }
}
