// Stand-in for Minecraft's BlockItem (intermediary class_1747): its block's asItem answers it.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
        block.item = this;
    }

    /** Host-side: the block this item places. */
    public class_2248 getBlock() {
        return block;
    }
}
