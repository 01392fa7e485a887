// Stand-in for Minecraft's Registries (intermediary class_7923): the block and item registries, both defaulted to air.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_2248> field_41175 = new class_2378<>(class_2960.method_60655("minecraft", "air"));
    public static final class_2378<class_1792> field_41178 = new class_2378<>(class_2960.method_60655("minecraft", "air"));

    private class_7923() {
    }
}
