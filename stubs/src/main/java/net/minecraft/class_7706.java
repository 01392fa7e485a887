// Stand-in for Minecraft's ItemGroups (intermediary class_7706): the creative tab key the project names.
package net.minecraft;

public final class class_7706 {
    public static final class_5321<Object> field_40197 = new class_5321<>(class_2960.method_60655("minecraft", "functional_blocks"));

    private class_7706() {
    }
}
