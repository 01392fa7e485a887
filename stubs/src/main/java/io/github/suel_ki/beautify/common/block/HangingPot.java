// Stand-in for Beautify's hanging pot: VALID_FLOWERS lists the flower items it takes (built when the class
// initializes), and POTFLOWER, in its states, is the index of the flower it holds.
package io.github.suel_ki.beautify.common.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

public class HangingPot extends class_2248 {
    private static final List<class_1792> VALID_FLOWERS = new ArrayList<>();

    static {
        for (String flower : class_2246.FLOWERS) {
            VALID_FLOWERS.add(class_7923.field_41178.method_10223(class_2960.method_60655("minecraft", flower)));
        }
    }

    public static final class_2758 POTFLOWER = class_2758.method_11867("potflower", 0, VALID_FLOWERS.size() - 1);

    public HangingPot(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(POTFLOWER);
    }
}
