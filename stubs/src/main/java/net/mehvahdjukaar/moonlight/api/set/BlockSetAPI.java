// Stand-in for Moonlight's BlockSetAPI: block set definitions and the dynamic registrations that run once the sets
// are built.
package net.mehvahdjukaar.moonlight.api.set;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.mehvahdjukaar.moonlight.api.misc.Registrator;
import net.minecraft.class_1935;
import net.minecraft.class_2378;
import net.minecraft.class_2960;

public final class BlockSetAPI {
    private static final Map<Class<?>, BlockTypeRegistry<?>> SETS = new LinkedHashMap<>();
    private static final List<Runnable> DYNAMIC_REGISTRATIONS = new ArrayList<>();

    private BlockSetAPI() {
    }

    public static void registerBlockSetDefinition(BlockTypeRegistry<?> definition) {
        SETS.put(definition.getType(), definition);
    }

    public static <T> void addDynamicRegistration(String modId, Consumer<Registrator<T>> callback, class_2378<T> registry) {
        DYNAMIC_REGISTRATIONS.add(() -> callback.accept((id, entry) -> class_2378.method_10230(registry, id, entry)));
    }

    @SuppressWarnings("unchecked")
    public static <T extends BlockType> BlockTypeRegistry<T> getBlockSet(Class<T> type) {
        return (BlockTypeRegistry<T>) SETS.get(type);
    }

    /** The type of the set that has the block or item as a child, or null. */
    public static <T extends BlockType> T getBlockTypeOf(class_1935 blockOrItem, Class<T> type) {
        BlockTypeRegistry<T> set = getBlockSet(type);
        if (set == null) {
            return null;
        }
        return set.getValues().stream().filter(blockType -> blockType.hasChild(blockOrItem)).findFirst().orElse(null);
    }

    /** Host-side: the ids of each block set's types, by set name. */
    public static Map<String, List<class_2960>> typesBySet() {
        Map<String, List<class_2960>> types = new LinkedHashMap<>();
        SETS.values().forEach(set -> types.put(set.name, set.getValues().stream().map(BlockType::getId).toList()));
        return types;
    }

    /** Host-side: once every mod's blocks are registered, builds each set, then runs the dynamic registrations. */
    public static void buildSetsAndRegister() {
        SETS.values().forEach(BlockTypeRegistry::buildAll);
        DYNAMIC_REGISTRATIONS.forEach(Runnable::run);
    }
}
