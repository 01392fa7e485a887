// Stand-in for Minecraft's Block (intermediary class_2248): builds its states from appendProperties, keeps a default
// state, and answers the block item registered for it.
package net.minecraft;

import com.mojang.serialization.MapCodec;

import java.util.function.Function;

/**
 * The constructor builds the state manager from appendProperties, which subclasses override, and
 * takes its default state; asItem gives air until a block item sets the item field.
 */
public class class_2248 extends class_4970 implements class_1935 {
    protected final class_2689<class_2248, class_2680> field_10647;
    private class_2680 defaultState;
    class_1792 item;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        method_9515(builder);
        field_10647 = builder.build();
        method_9590(field_10647.method_11664());
    }

    public static class_265 method_9541(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return new class_265(minX / 16, minY / 16, minZ / 16, maxX / 16, maxY / 16, maxZ / 16);
    }

    public static <B extends class_2248> MapCodec<B> method_54094(Function<class_4970.class_2251, B> factory) {
        return new MapCodec<>(factory);
    }

    public final class_2680 method_9564() {
        return defaultState;
    }

    protected final void method_9590(class_2680 state) {
        defaultState = state;
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
    }

    public class_2680 method_9605(class_1750 context) {
        return method_9564();
    }

    public class_1799 method_9574(class_4538 world, class_2338 pos, class_2680 state) {
        return new class_1799(this);
    }

    @Override
    public class_1792 method_8389() {
        return item != null ? item : class_1802.field_8162;
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41175.method_10221(this);
        return "Block{" + (id != null ? id : "unregistered") + "}";
    }
}
