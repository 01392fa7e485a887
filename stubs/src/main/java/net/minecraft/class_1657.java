// Stand-in for Minecraft's PlayerEntity (intermediary class_1657): an inventory of a fixed number of stacks, the items
// dropped, statistics, creative mode, a horizontal facing and the main-hand stack.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1657 {
    public final List<class_1799> inventory = new ArrayList<>();
    public final List<class_1799> dropped = new ArrayList<>();
    public final Map<class_2960, Integer> stats = new HashMap<>();
    public int inventorySize = 36;
    public boolean creative;
    public class_2350 facing = class_2350.field_11043;
    public class_1799 mainHand = class_1799.field_8037;

    public boolean method_7270(class_1799 stack) {
        if (inventory.size() >= inventorySize) {
            return false;
        }
        inventory.add(stack);
        return true;
    }

    public void method_7328(class_1799 stack, boolean retainOwnership) {
        dropped.add(stack);
    }

    public void method_7281(class_2960 stat) {
        stats.merge(stat, 1, Integer::sum);
    }

    public boolean method_7337() {
        return creative;
    }

    /** Host-side: the stack in a hand (the off hand is empty here). */
    public class_1799 getStackInHand(class_1268 hand) {
        return hand == class_1268.field_5808 ? mainHand : class_1799.field_8037;
    }
}
