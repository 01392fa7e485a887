// Stand-in for Minecraft's BlockSoundGroup (intermediary class_2498): the one group the project names.
package net.minecraft;

public final class class_2498 {
    public static final class_2498 field_11544 = new class_2498();

    private class_2498() {
    }
}
