// Stand-in for Minecraft's ItemPlacementContext (intermediary class_1750): who places what, and where they face.
package net.minecraft;

public class class_1750 {
    private final class_1657 player;

    public class_1750(class_1937 world, class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) {
        this.player = player;
    }

    public class_2350 method_8042() {
        return player.facing;
    }
}
