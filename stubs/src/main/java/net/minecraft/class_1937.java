// Stand-in for Minecraft's World (intermediary class_1937): block states kept by position (air elsewhere), the game
// events emitted, and a player's use of an item on a block as the game runs it.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1937 implements class_4538 {
    public final boolean field_9236;
    private final Map<class_2338, class_2680> states = new HashMap<>();
    /** Host-side: the game events emitted, as "event@pos". */
    public final List<String> events = new ArrayList<>();

    public class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        states.put(pos, state);
        return true;
    }

    public void method_33596(class_1657 entity, class_5712 event, class_2338 pos) {
        events.add(event.name() + "@" + pos);
    }

    /** Host-side: the state at a position. */
    public class_2680 getBlockState(class_2338 pos) {
        return states.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    /**
     * Host-side: the player uses the stack in the hand on the block at pos. The block's item handler runs first; when
     * it passes to the default interaction with the main hand, the block's own use runs.
     */
    public Object useItemOn(class_1657 player, class_1268 hand, class_2338 pos) {
        class_2680 state = getBlockState(pos);
        class_3965 hit = new class_3965(pos);
        class_9062 result = state.getBlock().method_55765(player.getStackInHand(hand), state, this, pos, player, hand, hit);
        if (result == class_9062.field_47731 && hand == class_1268.field_5808) {
            return state.getBlock().method_55766(state, this, pos, player, hit);
        }
        return result;
    }
}
