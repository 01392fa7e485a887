/*
 * Finds plant blocks in the block registry that have a usable potted counterpart, registers each
 * as a ModdedFlowerType in a Moonlight block set, and then tries to register one dyed potted block
 * per dye color for every type through the reflected ACFlowerPotBlock constructor. init wires the
 * phases together. The ModdedFlowerTypeRegistry finder fills the set once, after building its
 * lookup maps. A dynamic registration callback reads the set and creates the dyed blocks. A
 * common-setup hook retries pushing plant-to-dyed-block entries into POTTED_MAPS that could not be
 * stored at registration time. EXTERNAL_POTTED_MAP, VANILLA_POTTED_MAP and PENDING_MAP_ENTRIES are
 * static state shared across these phases.
 */
package peltatra.compotability.dynamic;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.mehvahdjukaar.moonlight.api.misc.Registrator;
import net.mehvahdjukaar.moonlight.api.platform.PlatHelper;
import net.mehvahdjukaar.moonlight.api.set.BlockSetAPI;
import net.mehvahdjukaar.moonlight.api.set.BlockType;
import net.mehvahdjukaar.moonlight.api.set.BlockTypeRegistry;
import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1935;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2356;
import net.minecraft.class_2362;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import peltatra.compotability.Config;
import peltatra.compotability.compat.ModCompat;
import peltatra.compotability.integrations.DyedPottedPlantRegistry;

public class DynamicFlowerRegistry {

    private static final Logger LOGGER = LoggerFactory.getLogger("compotability_dynamic");
    /**
     * Plant-to-potted pairs read reflectively from PottedDelightBlockType and
     * NotEnoughPotsBlockType values. It is filled only inside ensureMapsBuilt, and because the
     * NotEnoughPots pairs load second, they overwrite PottedDelight pairs that use the same plant
     * key.
     */
    private static final Map<class_2248, class_2248> EXTERNAL_POTTED_MAP = new HashMap<>();
    /**
     * Maps each content block to the class_2362 block holding it, gathered from every namespace in
     * the registry scan. When two potted blocks share one content block, the one with the
     * lexicographically smallest id is kept.
     */
    private static final Map<class_2248, class_2248> VANILLA_POTTED_MAP = new HashMap<>();

    public static void init() {
        LOGGER.info("[ComPOTability] Initializing dynamic flower registry with Moonlight Lib...");

        // The callback below fetches this block set by ModdedFlowerType.class and registers
        // nothing when the lookup returns null.
        BlockSetAPI.registerBlockSetDefinition(new ModdedFlowerTypeRegistry());

        // Register dynamic registration callback for auto-generating blocks
        BlockSetAPI.addDynamicRegistration("compotability", registrator -> {
            BlockTypeRegistry<ModdedFlowerType> flowerRegistry = BlockSetAPI.getBlockSet(ModdedFlowerType.class);
            if (flowerRegistry != null) {
                // The values here are the types that runSortedBatchFinder registered.
                // registerModdedFlowerPots re-sorts them before creating blocks.
                registerModdedFlowerPots(registrator, flowerRegistry.getValues());
            }
        }, class_7923.field_41175);

        LOGGER.info("[ComPOTability] Dynamic flower registry initialized!");

        // Try to apply pending A&C mappings during common setup, in case the map was initialized later
        PlatHelper.addCommonSetup(DynamicFlowerRegistry::applyPendingMappings);
    }

    /**
     * Moonlight block-type registry whose single finder is runSortedBatchFinder. getDefaultType
     * returns null and detectTypeFromBlock always returns empty, so types enter the set only
     * through the register calls made during the batch scan.
     */
    public static class ModdedFlowerTypeRegistry extends BlockTypeRegistry<ModdedFlowerType> {

        /**
         * Static and volatile so that ensureMapsBuilt can use double-checked locking: the
         * map-loading steps run once per class load, even if several registry instances exist.
         */
        private static volatile boolean mapsBuilt = false;
        /**
         * Per-instance guard: after the first full scan, later finder calls return empty at once
         * instead of scanning again and registering duplicate types.
         */
        private volatile boolean batchScanComplete = false;

        protected ModdedFlowerTypeRegistry() {
            super(ModdedFlowerType.class, "modded_flower_type");
            // Register a sorted scanner, allowing us to iterate registry IDs
            // in a deterministic order and collision-handle.
            this.addFinder(this::runSortedBatchFinder);
        }

        private static void ensureMapsBuilt() {
            if (mapsBuilt) return;
            // The lock makes a concurrent caller wait until all three loaders finish. mapsBuilt is
            // written last, so a thread that reads true also sees filled maps.
            synchronized (ModdedFlowerTypeRegistry.class) {
                if (mapsBuilt) return;
                // Order matters only for EXTERNAL_POTTED_MAP: the NotEnoughPots put calls run
                // after the PottedDelight ones and replace any shared keys.
                buildVanillaPotMapOnce();
                loadPottedDelightPairs();
                loadNotEnoughPotsPairs();
                mapsBuilt = true;
            }
        }

        // Sorted batch scan executed during registry population. Deterministically
        // registers modded flower types by iterating sorted block ids.
        private Optional<ModdedFlowerType> runSortedBatchFinder() {
            // Maps are built before detection because tryDetectFlowerType reads
            // EXTERNAL_POTTED_MAP and findPottedVariant reads VANILLA_POTTED_MAP.
            ensureMapsBuilt();
            if (batchScanComplete) return Optional.empty();

            List<class_2960> detected = new ArrayList<>();
            // Build sorted list of block ids for deterministic iteration
            for (class_2960 blockId : sortedBlockIds()) {
                class_2248 block = class_7923.field_41175.method_10223(blockId);
                // Each accepted block is registered right away, so types enter the set in
                // ascending id-string order, which keeps registration deterministic between runs.
                tryDetectFlowerType(block, blockId).ifPresent(type -> {
                    this.register(type);
                    detected.add(blockId);
                });
            }

            // Log detected ids in sorted order for diagnostics
            detected.sort(Comparator.comparing(class_2960::toString));
            LOGGER.info("[ComPOTability] Detected {} modded flower types via sorted scan", detected.size());
            LOGGER.info("[ComPOTability] Dynamic flower types: {}", detected);

            batchScanComplete = true;
            // Always returns empty; the scan's output is the register calls above, not a value
            // returned to the caller.
            return Optional.empty();
        }

        @Override
        public ModdedFlowerType getDefaultType() {
            return null;
        }

        @Override
        public Optional<ModdedFlowerType> detectTypeFromBlock(class_2248 block, class_2960 blockId) {
            // Per-block detection is turned off here; detection runs only through
            // tryDetectFlowerType inside the batch scan.
            return Optional.empty();
        }

        /**
         * Filters run in a fixed order: already handled by DyedPottedPlantRegistry, present in
         * EXTERNAL_POTTED_MAP, namespace lists, hard-excluded namespaces, then a resolved potted
         * block is required before either the class_2356 check or the name-pattern check can
         * accept the block.
         */
        private Optional<ModdedFlowerType> tryDetectFlowerType(class_2248 block, class_2960 blockId) {
            // Exclude blocks already registered by dedicated registries (e.g., integrations)
            if (DyedPottedPlantRegistry.isPlantRegistered(block)) {
                return Optional.empty();
            }
            // Skip if external potted mapping exists
            if (EXTERNAL_POTTED_MAP.containsKey(block)) {
                return Optional.empty();
            }
            // Apply namespace whitelist/blacklist
            Set<String> whitelist = Config.getDynamicNamespaceWhitelist();
            Set<String> blacklist = Config.getDynamicNamespaceBlacklist();
            String namespace = blockId.method_12836();
            // An empty whitelist places no limit. A non-empty one admits only the listed
            // namespaces, and the blacklist is still checked afterwards, so a namespace on both
            // lists is rejected.
            if (!whitelist.isEmpty() && !whitelist.contains(namespace)) {
                return Optional.empty();
            }
            if (blacklist.contains(namespace)) {
                return Optional.empty();
            }
            // Hard exclude known automation decor-only namespaces
            if (namespace.equals("notenoughpots") || namespace.equals("psittacine")) {
                return Optional.empty();
            } else {
                // A null result means no usable potted block exists. Plants without one never
                // become types, so every created type carries a valid pottedVariant.
                class_2248 pottedVariant = resolvePottedVariant(block, blockId);

                if (pottedVariant != null) {
                    // Accept vanilla backport flowers when enabled; otherwise skip vanilla flowers.
                    boolean allowMinecraft = ModCompat.isVanillaBackportLoaded() && namespace.equals("minecraft");
                    if (block instanceof class_2356 && (!isVanillaFlower(blockId) || allowMinecraft)) {
                        // The three-argument constructor keeps the potted block that was already
                        // resolved instead of looking it up again.
                        return Optional.of(new ModdedFlowerType(block, blockId, pottedVariant));
                    }
                    // Generic flower-like plant blocks without vanilla FlowerBlock
                    if (isModdedPlant(block, blockId) || (allowMinecraft && isModdedPlantPattern(blockId))) {
                        return Optional.of(new ModdedFlowerType(block, blockId, pottedVariant));
                    }
                }
            }

            return Optional.empty();
        }

        /**
         * Resolve a valid potted variant using multiple mapping strategies.
         * Order: external map -> vanilla map -> mod_id ":potted_" + plant -> plural/singular variants -> PottedDelight scanning.
         */
        private class_2248 resolvePottedVariant(class_2248 plantBlock, class_2960 blockId) {
            // 1) External maps
            class_2248 external = EXTERNAL_POTTED_MAP.get(plantBlock);
            if (isValidPottedBlock(external)) return external;

            // Delegate to the fuzzy finder
            class_2248 found = findPottedVariant(blockId);
            // findPottedVariant signals "not found" with class_2246.field_10124 rather than null;
            // isValidPottedBlock turns that into the null this method's caller checks for.
            return isValidPottedBlock(found) ? found : null;
        }

        /**
         * Tries strategies from most to least specific and returns on the first hit. If none
         * matches, it returns class_2246.field_10124, never null.
         */
        private class_2248 findPottedVariant(class_2960 blockId) {
            String plantName = blockId.method_12832();
            String modId = blockId.method_12836();
            class_2248 plantBlock = class_7923.field_41175.method_10223(blockId);

            // 1) Vanilla potted map built from the registry
            class_2248 mapped = VANILLA_POTTED_MAP.get(plantBlock);
            if (mapped != null && !mapped.equals(class_2246.field_10124)) return mapped;

            // 2) External maps (potted_delight / notenoughpots)
            class_2248 extMap = EXTERNAL_POTTED_MAP.get(plantBlock);
            if (extMap != null && !extMap.equals(class_2246.field_10124)) return extMap;

            // 3) Direct {modid}:potted_{path}
            class_2248 b = class_7923.field_41175.method_10223(class_2960.method_60655(modId, "potted_" + plantName));
            if (isValidPottedBlock(b)) return b;

            // 4) Try path heuristics while preserving namespace bias (plural/singular and common suffix stripping)
            String plural = plantName.endsWith("s") ? plantName : plantName + "s";
            String singular = plantName.endsWith("s") ? plantName.substring(0, plantName.length() - 1) : plantName;
            // LinkedHashSet drops repeats, such as a plural equal to the path, while keeping
            // insertion order, so candidates are tried in exactly the order they were added.
            LinkedHashSet<String> candidates = new LinkedHashSet<>();
            candidates.add(plantName);
            candidates.add(plural);
            candidates.add(singular);

            // Common suffix stripping for cross-mod names
            String base = plantName;
            // Longer suffixes are listed before their shorter forms (_crops before _crop), and the
            // loop breaks after the first match, so at most one suffix is stripped.
            for (String suf : new String[]{"_crops", "_crop", "_plants", "_plant", "_bushes", "_bush", "_seeds"}) {
                if (base.endsWith(suf)) {
                    base = base.substring(0, base.length() - suf.length());
                    break;
                }
            }
            if (!base.equals(plantName)) {
                candidates.add(base);
                candidates.add(base.endsWith("s") ? base : base + "s");
                // The length guard keeps a base of exactly "s" from adding an empty candidate.
                if (base.endsWith("s") && base.length() > 1) candidates.add(base.substring(0, base.length() - 1));
                // A few irregular mappings
                if (base.equals("rice")) candidates.add("rice_panicles");
                if (base.equals("tomato")) candidates.add("tomatoes");
                if (base.equals("cabbage")) candidates.add("cabbages");
                if (base.equals("onion")) candidates.add("onions");
            }

            for (String candidate : candidates) {
                // For each candidate, findCrossNamespacePotted first tries the plant's own
                // namespace and then falls back to any namespace.
                class_2248 crossNamespace = findCrossNamespacePotted(modId, candidate);
                if (crossNamespace != null) return crossNamespace;
            }

            // 5) As a last step, scan PottedDelight types for a flower-block match
            try {
                if (ModCompat.isPottedDelightLoaded()) {
                    Class<?> types = Class.forName("net.anweisen.potteddelight.PottedDelightBlockType");
                    Object[] values = (Object[]) types.getMethod("values").invoke(null);
                    for (Object v : values) {
                        class_2248 flower = (class_2248) types.getMethod("getFlowerBlock").invoke(v);
                        // Compares by identity, so the match must be the same block instance that
                        // is registered under blockId.
                        if (flower == plantBlock) {
                            class_2248 potted = (class_2248) types.getMethod("findBlock").invoke(v);
                            if (potted != null && !potted.equals(class_2246.field_10124)) return potted;
                        }
                    }
                }
            } catch (Throwable ignored) {
            }

            return class_2246.field_10124;
        }

        // --- Predefined map population helpers ---
        // --- Vanilla potted map (one-pass) ---
        private static void buildVanillaPotMapOnce() {
            // Second guard on top of mapsBuilt: a non-empty map is never rebuilt.
            if (!VANILLA_POTTED_MAP.isEmpty()) return;
            try {
                // Ids are scanned in ascending order, so the first potted block stored for a
                // content block already has the smallest id, and putVanillaPottedMapping keeps it
                // against every later one.
                for (class_2960 pottedId : sortedBlockIds()) {
                    class_2248 b = class_7923.field_41175.method_10223(pottedId);
                    if (b instanceof class_2362 fp) {
                        // Try to extract the content block via method or field
                        class_2248 content = null;
                        try {
                            // getMethod finds public methods, inherited ones included. The
                            // fallback getDeclaredField looks only at the runtime class itself,
                            // not its superclasses. If both fail, content stays null and the block
                            // is skipped.
                            Method m = fp.getClass().getMethod("getContent");
                            m.setAccessible(true);
                            content = (class_2248) m.invoke(fp);
                        } catch (Throwable t1) {
                            try {
                                Field f = fp.getClass().getDeclaredField("content");
                                f.setAccessible(true);
                                content = (class_2248) f.get(fp);
                            } catch (Throwable ignored) {}
                        }

                        if (content != null && !content.equals(class_2246.field_10124)) {
                            // Deterministic: prefer lexicographically smallest potted id on collision
                            putVanillaPottedMapping(content, b);
                        }
                    }
                }
                if (!VANILLA_POTTED_MAP.isEmpty()) {
                    LOGGER.info("[ComPOTability] Indexed {} potted mappings from registry", VANILLA_POTTED_MAP.size());
                }
            } catch (Throwable ignored) {
            }
        }

        /**
         * Stores content to potted; on a collision it keeps whichever potted block has the smaller
         * full id string.
         */
        private static void putVanillaPottedMapping(class_2248 content, class_2248 potted) {
            class_2248 existing = VANILLA_POTTED_MAP.get(content);
            if (existing == null) {
                VANILLA_POTTED_MAP.put(content, potted);
                return;
            }

            // Collision: choose the potted id with smallest string sort order
            class_2960 existingId = class_7923.field_41175.method_10221(existing);
            class_2960 newId = class_7923.field_41175.method_10221(potted);
            // If either id lookup yields null, the existing mapping is left as it is.
            if (existingId == null || newId == null) return;
            // Example: b:potted_x exists and a:potted_x arrives; "a:potted_x" sorts first, so it
            // replaces the entry.
            if (newId.toString().compareTo(existingId.toString()) < 0) {
                VANILLA_POTTED_MAP.put(content, potted);
            }
        }

        /**
         * Copies every registered block id and sorts them by the full "namespace:path" string. A
         * new list is built and sorted on each call, including once per fallback lookup in
         * findCrossNamespacePotted.
         */
        private static List<class_2960> sortedBlockIds() {
            List<class_2960> ids = new ArrayList<>();
            for (class_2960 id : class_7923.field_41175.method_10235()) {
                ids.add(id);
            }
            ids.sort(Comparator.comparing(class_2960::toString));
            return ids;
        }

        // --- PottedDelight map (one-pass) ---
        private static void loadPottedDelightPairs() {
            try {
                // Returns before any reflection when the mod is absent. Pairs stored before an
                // exception remain in the map.
                if (!ModCompat.isPottedDelightLoaded()) return;
                Class<?> types = Class.forName("net.anweisen.potteddelight.PottedDelightBlockType");
                Object[] values = (Object[]) types.getMethod("values").invoke(null);
                int loaded = 0;
                for (Object v : values) {
                    class_2248 flower = (class_2248) types.getMethod("getFlowerBlock").invoke(v);
                    class_2248 potted = (class_2248) types.getMethod("findBlock").invoke(v);
                    // Pairs where either block is null or class_2246.field_10124 are skipped and
                    // not counted.
                    if (flower != null && potted != null && !flower.equals(class_2246.field_10124) && !potted.equals(class_2246.field_10124)) {
                        EXTERNAL_POTTED_MAP.put(flower, potted);
                        loaded++;
                    }
                }
                if (loaded > 0) LOGGER.info("[ComPOTability] Loaded {} potted mappings from PottedDelight", loaded);
            } catch (Throwable ignored) {
            }
        }

        // --- Not Enough Pots map (one-pass) ---
        private static void loadNotEnoughPotsPairs() {
            try {
                if (!ModCompat.isNotEnoughPotsLoaded()) return;
                // Same scheme as loadPottedDelightPairs. It runs second, so its put calls
                // overwrite PottedDelight entries for the same plant.
                Class<?> types = Class.forName("net.anweisen.notenoughpots.NotEnoughPotsBlockType");
                Object[] values = (Object[]) types.getMethod("values").invoke(null);
                int loaded = 0;
                for (Object v : values) {
                    class_2248 flower = (class_2248) types.getMethod("getFlowerBlock").invoke(v);
                    class_2248 potted = (class_2248) types.getMethod("findBlock").invoke(v);
                    if (flower != null && potted != null && !flower.equals(class_2246.field_10124) && !potted.equals(class_2246.field_10124)) {
                        EXTERNAL_POTTED_MAP.put(flower, potted);
                        loaded++;
                    }
                }
                if (loaded > 0) LOGGER.info("[ComPOTability] Loaded {} potted mappings from NotEnoughPots", loaded);
            } catch (Throwable ignored) {
            }
        }

        private static boolean isValidPottedBlock(class_2248 block) {
            return block != null && !block.equals(class_2246.field_10124);
        }

        /**
         * Looks up preferredNamespace:potted_<candidate> first. Otherwise it returns the valid
         * block whose path equals exactly potted_<candidate> and whose id sorts lowest, or null.
         * Example: with a:potted_rose and c:potted_rose present and preferred namespace b, it
         * returns a:potted_rose.
         */
        private static class_2248 findCrossNamespacePotted(String preferredNamespace, String candidate) {
            String targetPath = "potted_" + candidate;
            class_2248 preferred = class_7923.field_41175.method_10223(class_2960.method_60655(preferredNamespace, targetPath));
            if (isValidPottedBlock(preferred)) return preferred;

            // Deterministic fallback: scan sorted registry ids and return first path match.
            List<class_2960> matches = new ArrayList<>();
            for (class_2960 id : sortedBlockIds()) {
                if (id.method_12832().equals(targetPath) && isValidPottedBlock(class_7923.field_41175.method_10223(id))) {
                    matches.add(id);
                }
            }

            // Null here, not the sentinel, tells findPottedVariant to move on to the next
            // candidate.
            if (matches.isEmpty()) return null;
            matches.sort(Comparator.comparing(class_2960::toString));
            return class_7923.field_41175.method_10223(matches.getFirst());
        }

        /**
         * Tests only the namespace, so every block under minecraft counts as vanilla, whatever its
         * type.
         */
        private boolean isVanillaFlower(class_2960 blockId) {
            return blockId.method_12836().equals("minecraft");
        }

        // Stricter detection for potential modded plants (non-FlowerBlock)
        private boolean isModdedPlant(class_2248 block, class_2960 blockId) {
            String plantName = blockId.method_12832();
            String namespace = blockId.method_12836();

            // Hard-skip known non-plant/automation mods
            if (namespace.equals("waystones")
                    || namespace.equals("create")
                    || namespace.equals("immersiveengineering")) {
                return false;
            }

            // Only allow Minecraft-namespaced plants when vanilla backport is active.
            boolean allowMinecraftNamespace = ModCompat.isVanillaBackportLoaded() && namespace.equals("minecraft");
            return (!blockId.method_12836().equals("minecraft") || allowMinecraftNamespace)
                    && isModdedPlantPattern(blockId);
        }

        /**
         * Matches either a suffix or an exact path. Example: mymod:glow_lichen passes through
         * _lichen. rose_bush is also caught by the _bush suffix, so its exact entry adds nothing.
         */
        private boolean isModdedPlantPattern(class_2960 blockId) {
            String path = blockId.method_12832();
            return path.endsWith("_flower")
                    || path.endsWith("_plant")
                    || path.endsWith("_sapling")
                    || path.endsWith("_bush")
                    || path.endsWith("_vine")
                    || path.endsWith("_lichen")
                    || path.endsWith("_moss")
                    || path.endsWith("_crop")
                    || path.equals("rose")
                    || path.equals("lily")
                    || path.equals("dandelion")
                    || path.equals("poppy")
                    || path.equals("blue_orchid")
                    || path.equals("allium")
                    || path.equals("azure_bluet")
                    || path.equals("red_tulip")
                    || path.equals("orange_tulip")
                    || path.equals("white_tulip")
                    || path.equals("pink_tulip")
                    || path.equals("oxeye_daisy")
                    || path.equals("cornflower")
                    || path.equals("lily_of_the_valley")
                    || path.equals("wither_rose")
                    || path.equals("sunflower")
                    || path.equals("lilac")
                    || path.equals("rose_bush")
                    || path.equals("peony");
        }
    }

    /**
     * Block type keyed by the plant's own id, carrying the plant block, the potted block chosen
     * for it, and the id's namespace. Its children are the plant block and, when one exists, the
     * item registered under the same id.
     */
    public static class ModdedFlowerType extends BlockType {
        public final class_2248 plantBlock;
        public final class_2248 pottedVariant;
        public final class_2960 originalId;
        public final String modId;

        /**
         * pottedVariant comes only from the same-namespace potted_<path> lookup, with no checks;
         * the batch scan never calls this constructor.
         */
        ModdedFlowerType(class_2356 flowerBlock, class_2960 blockId) {
            super(blockId);
            this.plantBlock = flowerBlock;
            this.pottedVariant = getPottedVariant(blockId);
            this.originalId = blockId;
            this.modId = blockId.method_12836();
        }

        // For non-FlowerBlock modded plants
        ModdedFlowerType(class_2248 plant, class_2960 blockId) {
            super(blockId);
            this.plantBlock = plant;
            this.pottedVariant = getPottedVariant(blockId);
            this.originalId = blockId;
            this.modId = blockId.method_12836();
        }

        ModdedFlowerType(class_2248 plant, class_2960 blockId, class_2248 explicitPotted) {
            super(blockId);
            this.plantBlock = plant;
            // A null or class_2246.field_10124 explicit value falls back to the same-namespace
            // potted_<path> lookup.
            this.pottedVariant = isValidExplicitPotted(explicitPotted) ? explicitPotted : getPottedVariant(blockId);
            this.originalId = blockId;
            this.modId = blockId.method_12836();
        }

        private static boolean isValidExplicitPotted(class_2248 block) {
            return block != null && !block.equals(class_2246.field_10124);
        }

        /**
         * Returns the raw registry result for modId:potted_<path> without validating it, unlike
         * isValidExplicitPotted.
         */
        private static class_2248 getPottedVariant(class_2960 blockId) {
            String plantName = blockId.method_12832();
            String modId = blockId.method_12836();

            // Try to find the potted version with standard naming convention
            class_2960 pottedLocation = class_2960.method_60655(modId, "potted_" + plantName);
            return class_7923.field_41175.method_10223(pottedLocation);
        }

        @Override
        protected void initializeChildrenBlocks() {
            this.addChild("plant", this.plantBlock);
        }

        public String getTranslationKey() {
            // Built from BlockType's namespace and type name, prefixed with flower_type.
            return "flower_type." + this.getNamespace() + "." + this.getTypeName();
        }

        @Override
        protected void initializeChildrenItems() {
            // Looks up the item under the same id as the plant. An absent entry or
            // class_1802.field_8162 adds no item child.
            class_1792 item = class_7923.field_41178.method_10223(this.originalId);
            if (item != null && !item.equals(class_1802.field_8162)) {
                this.addChild("item", item);
            }
        }

        @Override
        public class_1935 mainChild() {
            return this.plantBlock;
        }

        public String getModId() {
            return this.modId;
        }

        public String getPlantName() {
            return this.originalId.method_12832();
        }

        /**
         * Example: mymod:blue_rose gives mymod_blue_rose, which becomes part of block ids such as
         * <color>_potted_mymod_blue_rose, where <color> is the string returned by the color's
         * method_7792.
         */
        public String getBlockSuffix() {
            // Mod id + path
            return this.modId + "_" + this.originalId.method_12832();
        }
    }

    /**
     * Sorts by mod id and then suffix, so blocks register in the same order on every run. It reads
     * POTTED_MAPS once, then for each type and dye color it skips taken ids, builds and registers
     * an ACFlowerPotBlock, and either stores plant to dyed block in that color's map or queues the
     * pair.
     */
    private static void registerModdedFlowerPots(Registrator<class_2248> event, Collection<ModdedFlowerType> flowerTypes) {
        List<ModdedFlowerType> sorted = new ArrayList<>(flowerTypes);
        sorted.sort((a, b) -> {
            int c = a.getModId().compareTo(b.getModId());
            if (c != 0) return c;
            return a.getBlockSuffix().compareTo(b.getBlockSuffix());
        });
        LOGGER.info("[ComPOTability] Registering dyed potted blocks for {} modded flower types...", sorted.size());

        // Despite its name, it collects full original ids for the log line. An id is added once
        // all colors have been tried without an exception, even if every color was skipped.
        List<String> registeredSuffixes = new ArrayList<>();

        // Get Arts & Crafts POTTED_MAPS for integration
        HashMap<class_1767, HashMap<class_2248, class_2248>> pottedMaps = null;
        try {
            Class<?> acFlowerPotClass = Class.forName("com.kekecreations.arts_and_crafts.common.block.ACFlowerPotBlock");
            Field pottedMapsField = acFlowerPotClass.getDeclaredField("POTTED_MAPS");
            pottedMapsField.setAccessible(true);
            @SuppressWarnings("unchecked")
            HashMap<class_1767, HashMap<class_2248, class_2248>> maps = (HashMap<class_1767, HashMap<class_2248, class_2248>>) pottedMapsField.get(null);
            pottedMaps = maps;
            LOGGER.info("[ComPOTability] Successfully accessed Arts & Crafts POTTED_MAPS for integration");
        } catch (Exception e) {
            LOGGER.warn("[ComPOTability] Failed to access Arts & Crafts POTTED_MAPS: {}", e.getMessage());
        }

        int registered = 0;
        for (ModdedFlowerType flowerType : sorted) {
            try {
                String suffix = flowerType.getBlockSuffix();
                // Register one variant per dye color
                for (class_1767 color : class_1767.values()) {
                    String blockId = color.method_7792() + "_potted_" + suffix;
                    class_2960 blockLocation = class_2960.method_60655("compotability", blockId);

                    // Skip if another mod already registered this block id
                    class_2248 existing = class_7923.field_41175.method_10223(blockLocation);
                    // An id already present in the registry is skipped for that color; nothing is
                    // counted or queued for it.
                    if (existing != null && !existing.equals(class_2246.field_10124)) {
                        LOGGER.debug("[ComPOTability] Skipping already-registered block {}", blockLocation);
                        continue;
                    }

                    // Create the dyed potted block using Arts & Crafts ACFlowerPotBlock
                    class_2248 dyedPottedBlock = createDyedPottedBlock(flowerType.plantBlock, color);
                    // Null means creation failed and a warning was logged; that color is skipped
                    // and the loop goes on with the next.
                    if (dyedPottedBlock != null) {
                        event.register(blockLocation, dyedPottedBlock);

                        // Add to dye-specific POTTED_MAPS for A&C integration
                        if (pottedMaps != null) {
                            HashMap<class_2248, class_2248> colorMap = pottedMaps.get(color);
                            if (colorMap != null) {
                                colorMap.put(flowerType.plantBlock, dyedPottedBlock);
                                LOGGER.debug("[ComPOTability] Added {} -> {} to {} flower pot map",
                                        flowerType.plantBlock, dyedPottedBlock, color.method_7792());
                            } else {
                                // Map not initialized yet; queue for later
                                PENDING_MAP_ENTRIES.add(new PendingMapEntry(color, flowerType.plantBlock, dyedPottedBlock));
                            }
                        } else {
                            // pottedMaps is null here; queue for later attempts
                            PENDING_MAP_ENTRIES.add(new PendingMapEntry(color, flowerType.plantBlock, dyedPottedBlock));
                        }

                        registered++;
                        LOGGER.debug("[ComPOTability] Registered dyed potted block: {} for {} from mod {}",
                                blockLocation, suffix, flowerType.getModId());
                    }
                }
                registeredSuffixes.add(flowerType.originalId.toString());
            } catch (Exception e) {
                LOGGER.warn("[ComPOTability] Failed to register dyed potted blocks for {}: {}",
                        flowerType.getBlockSuffix(), e.getMessage());
            }
        }

        LOGGER.info("[ComPOTability] Successfully registered {} dyed potted blocks for modded flowers!", registered);
        LOGGER.info("[ComPOTability] Dynamic block suffixes: {}", registeredSuffixes);
    }

    /**
     * One deferred put of plant to dyedBlock into the POTTED_MAPS entry for color.
     */
    private static class PendingMapEntry {
        final class_1767 color;
        final class_2248 plant;
        final class_2248 dyedBlock;
        PendingMapEntry(class_1767 color, class_2248 plant, class_2248 dyedBlock) {
            this.color = color;
            this.plant = plant;
            this.dyedBlock = dyedBlock;
        }
    }

    /**
     * Plain unsynchronized list, filled by the registration callback and drained by
     * applyPendingMappings. Being a static field, it is initialized during class initialization,
     * before any method that uses it can run.
     */
    private static final ArrayList<PendingMapEntry> PENDING_MAP_ENTRIES = new ArrayList<>();

    /**
     * Returns early and keeps the queue when POTTED_MAPS is null or the reflection throws. After
     * a pass over all entries, only the applied ones leave the queue.
     */
    private static void applyPendingMappings() {
        if (PENDING_MAP_ENTRIES.isEmpty()) return;
        try {
            Class<?> acFlowerPotClass = Class.forName("com.kekecreations.arts_and_crafts.common.block.ACFlowerPotBlock");
            Field pottedMapsField = acFlowerPotClass.getDeclaredField("POTTED_MAPS");
            pottedMapsField.setAccessible(true);
            @SuppressWarnings("unchecked")
            HashMap<class_1767, HashMap<class_2248, class_2248>> pottedMaps = (HashMap<class_1767, HashMap<class_2248, class_2248>>) pottedMapsField.get(null);
            // The queue is kept unchanged so that a later call can retry.
            if (pottedMaps == null) return;

            int applied = 0;
            for (PendingMapEntry e : PENDING_MAP_ENTRIES) {
                HashMap<class_2248, class_2248> map = pottedMaps.get(e.color);
                if (map != null) {
                    map.put(e.plant, e.dyedBlock);
                    applied++;
                }
            }
            LOGGER.info("[ComPOTability] Applied {} pending A&C potted map entries", applied);
            // Uses the same test as the loop above, so exactly the applied entries are removed.
            // Entries whose color map is still missing wait for the next call.
            PENDING_MAP_ENTRIES.removeIf(e -> pottedMaps.get(e.color) != null);
        } catch (Exception e) {
            LOGGER.debug("[ComPOTability] Failed applying pending A&C mappings: {}", e.getMessage());
        }
    }

    /**
     * Attempt to push pending mappings now (safe to call later in lifecycle).
     */
    public static void forceApplyMappings() {
        // Public entry point for the same retry logic. An empty queue returns at once.
        applyPendingMappings();
    }

    /**
     * Builds a new ACFlowerPotBlock for one plant and color through its public constructor. The
     * block properties come from method_9630 applied to class_2246.field_10495. Any exception is
     * logged and turned into null, which the caller treats as skipping that color.
     */
    private static class_2248 createDyedPottedBlock(class_2248 plantBlock, class_1767 color) {
        try {
            // Use Arts & Crafts ACFlowerPotBlock constructor directly
            Class<?> acFlowerPotClass = Class.forName("com.kekecreations.arts_and_crafts.common.block.ACFlowerPotBlock");
            Constructor<?> constructor = acFlowerPotClass.getConstructor(class_2248.class, class_1767.class, class_4970.class_2251.class);
            constructor.setAccessible(true);

            // Copy the properties of the vanilla flower pot
            class_4970.class_2251 properties = class_4970.class_2251.method_9630(class_2246.field_10495);

            // Create the ACFlowerPotBlock instance
            return (class_2248) constructor.newInstance(plantBlock, color, properties);

        } catch (Exception e) {
            LOGGER.warn("[ComPOTability] Failed to create dyed potted block for {} with color {}: {}", plantBlock, color.method_7792(), e.getMessage());
            return null;
        }
    }

    // Utility methods for accessing the registry

    public static Collection<ModdedFlowerType> getModdedFlowerTypes() {
        BlockTypeRegistry<ModdedFlowerType> registry = BlockSetAPI.getBlockSet(ModdedFlowerType.class);
        // Returns an empty list when the block set is not registered, so callers never receive
        // null.
        return registry != null ? registry.getValues() : List.of();
    }

    public static ModdedFlowerType getModdedFlowerType(class_2248 block) {
        // Delegates the lookup to BlockSetAPI.getBlockTypeOf for the ModdedFlowerType set.
        return BlockSetAPI.getBlockTypeOf(block, ModdedFlowerType.class);
    }
}
