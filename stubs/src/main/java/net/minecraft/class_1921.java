// Stand-in for Minecraft's RenderLayer (intermediary class_1921): the cutout layer.
package net.minecraft;

public record class_1921(String name) {
    private static final class_1921 CUTOUT = new class_1921("cutout");

    public static class_1921 method_23581() {
        return CUTOUT;
    }
}
