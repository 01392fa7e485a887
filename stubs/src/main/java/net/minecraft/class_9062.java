// Stand-in for Minecraft's ItemActionResult (intermediary class_9062): success, consume, or pass on to the block's
// default interaction.
package net.minecraft;

public enum class_9062 {
    field_47728, field_47729, field_47731;

    public static class_9062 method_55644(boolean isClient) {
        return isClient ? field_47728 : field_47729;
    }
}
