// Stand-in for Arts & Crafts' dyed flower pot: a pot of one dye colour and its content. POTTED_MAPS maps each colour to
// its plants' dyed potted blocks; an empty pot of a colour creates that colour's map.
package com.kekecreations.arts_and_crafts.common.block;

import java.util.HashMap;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1767;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2362;
import net.minecraft.class_2680;
import net.minecraft.class_3468;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5712;
import net.minecraft.class_9062;

public class ACFlowerPotBlock extends class_2362 {
    private static final HashMap<class_1767, HashMap<class_2248, class_2248>> POTTED_MAPS = new HashMap<>();

    private final class_2248 content;
    private final class_1767 colour;

    public ACFlowerPotBlock(class_2248 content, class_1767 colour, class_4970.class_2251 settings) {
        super(content, settings);
        this.content = content;
        this.colour = colour;
        if (content == class_2246.field_10124) {
            POTTED_MAPS.computeIfAbsent(colour, key -> new HashMap<>());
        }
    }

    /** An empty pot given an item whose block has a dyed potted block of this colour becomes that block. */
    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        HashMap<class_2248, class_2248> potted = POTTED_MAPS.getOrDefault(colour, new HashMap<>());
        class_2248 target = stack.method_7909() instanceof class_1747 item ? potted.get(item.getBlock()) : null;
        if (target == null) {
            return class_9062.field_47731;
        }
        if (content != class_2246.field_10124) {
            return class_9062.field_47729;
        }
        world.method_8652(pos, target.method_9564(), 3);
        world.method_33596(player, class_5712.field_28733, pos);
        player.method_7281(class_3468.field_15412);
        if (!player.method_7337()) {
            stack.method_7934(1);
        }
        return class_9062.method_55644(world.field_9236);
    }
}
