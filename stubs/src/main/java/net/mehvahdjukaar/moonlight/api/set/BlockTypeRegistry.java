// Stand-in for Moonlight's BlockTypeRegistry: a block set, filled once every mod's blocks are registered by its finders
// and by detecting types from each registered block, after which its types' children are set up.
package net.mehvahdjukaar.moonlight.api.set;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * The first type registered for an id wins; buildAll runs the finders, then detection over a copy
 * of the block registry's ids, then sets up every type's children.
 */
public abstract class BlockTypeRegistry<T extends BlockType> {
    private final Class<T> type;
    final String name;
    private final List<Supplier<Optional<T>>> finders = new ArrayList<>();
    private final Map<class_2960, T> types = new LinkedHashMap<>();

    protected BlockTypeRegistry(Class<T> type, String name) {
        this.type = type;
        this.name = name;
    }

    public Class<T> getType() {
        return type;
    }

    public void addFinder(Supplier<Optional<T>> finder) {
        finders.add(finder);
    }

    public void register(T blockType) {
        types.putIfAbsent(blockType.getId(), blockType);
    }

    public Collection<T> getValues() {
        return Collections.unmodifiableCollection(types.values());
    }

    public abstract T getDefaultType();

    public abstract Optional<T> detectTypeFromBlock(class_2248 block, class_2960 blockId);

    void buildAll() {
        finders.forEach(finder -> finder.get().ifPresent(this::register));
        for (class_2960 id : List.copyOf(class_7923.field_41175.method_10235())) {
            detectTypeFromBlock(class_7923.field_41175.method_10223(id), id).ifPresent(this::register);
        }
        types.values().forEach(BlockType::setupChildren);
    }
}
