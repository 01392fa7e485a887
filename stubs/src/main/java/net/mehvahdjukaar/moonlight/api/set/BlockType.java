// Stand-in for Moonlight's BlockType: a type with an id and named child blocks and items.
package net.mehvahdjukaar.moonlight.api.set;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1935;
import net.minecraft.class_2960;

/**
 * Keeps an id and named children in insertion order; setupChildren fills blocks before items, and
 * hasChild matches a child by equality.
 */
public abstract class BlockType {
    private final class_2960 id;
    private final Map<String, Object> children = new LinkedHashMap<>();

    protected BlockType(class_2960 id) {
        this.id = id;
    }

    public class_2960 getId() {
        return id;
    }

    public String getNamespace() {
        return id.method_12836();
    }

    public String getTypeName() {
        return id.method_12832();
    }

    protected void addChild(String key, Object child) {
        children.put(key, child);
    }

    /** Host-side: a child by name, or null. */
    public Object getChild(String key) {
        return children.get(key);
    }

    boolean hasChild(Object child) {
        return children.containsValue(child);
    }

    void setupChildren() {
        initializeChildrenBlocks();
        initializeChildrenItems();
    }

    protected abstract void initializeChildrenBlocks();

    protected abstract void initializeChildrenItems();

    public abstract class_1935 mainChild();
}
