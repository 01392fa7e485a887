// Stand-in for Minecraft's Items (intermediary class_1802): air first, the feather, and a block item for each
// vanilla plant that has one (the stems' seeds and the berry bush's berries among them).
package net.minecraft;

import java.util.List;

public final class class_1802 {
    public static final class_1792 field_8162 = register("air", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8153 = register("feather", new class_1792(new class_1792.class_1793()));

    static {
        for (String name : class_2246.FLOWERS) {
            blockItem(name);
        }
        for (String name : List.of("short_grass", "sugar_cane")) {
            blockItem(name);
        }
        blockItem("melon_seeds", "melon_stem");
        blockItem("pumpkin_seeds", "pumpkin_stem");
        blockItem("sweet_berries", "sweet_berry_bush");
    }

    private class_1802() {
    }

    private static void blockItem(String name) {
        blockItem(name, name);
    }

    private static void blockItem(String name, String blockName) {
        class_2248 block = class_7923.field_41175.method_10223(class_2960.method_60655("minecraft", blockName));
        register(name, new class_1747(block, new class_1792.class_1793()));
    }

    private static <T extends class_1792> T register(String name, T item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", name), item);
    }
}
