// Stand-in for Psittacine's content: its parrot feather items and potted feather blocks, registered when the class
// initializes.
package misterhyacinth.psittacine;

import net.minecraft.class_1792;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

public final class Psittacine {
    public static final class_1792 BLACK_PARROT_FEATHER = item("black_parrot_feather");
    public static final class_1792 GRAY_PARROT_FEATHER = item("gray_parrot_feather");
    public static final class_1792 WHITE_PARROT_FEATHER = item("white_parrot_feather");
    public static final class_1792 PINK_PARROT_FEATHER = item("pink_parrot_feather");
    public static final class_1792 RED_PARROT_FEATHER = item("red_parrot_feather");
    public static final class_1792 ORANGE_PARROT_FEATHER = item("orange_parrot_feather");
    public static final class_1792 YELLOW_PARROT_FEATHER = item("yellow_parrot_feather");
    public static final class_1792 GREEN_PARROT_FEATHER = item("green_parrot_feather");
    public static final class_1792 BLUE_PARROT_FEATHER = item("blue_parrot_feather");
    public static final class_1792 VIOLET_PARROT_FEATHER = item("violet_parrot_feather");
    public static final class_2248 POTTED_FEATHER = pot("potted_feather");
    public static final class_2248 POTTED_BLACK_PARROT_FEATHER = pot("potted_black_parrot_feather");
    public static final class_2248 POTTED_GRAY_PARROT_FEATHER = pot("potted_gray_parrot_feather");
    public static final class_2248 POTTED_WHITE_PARROT_FEATHER = pot("potted_white_parrot_feather");
    public static final class_2248 POTTED_PINK_PARROT_FEATHER = pot("potted_pink_parrot_feather");
    public static final class_2248 POTTED_RED_PARROT_FEATHER = pot("potted_red_parrot_feather");
    public static final class_2248 POTTED_ORANGE_PARROT_FEATHER = pot("potted_orange_parrot_feather");
    public static final class_2248 POTTED_YELLOW_PARROT_FEATHER = pot("potted_yellow_parrot_feather");
    public static final class_2248 POTTED_GREEN_PARROT_FEATHER = pot("potted_green_parrot_feather");
    public static final class_2248 POTTED_BLUE_PARROT_FEATHER = pot("potted_blue_parrot_feather");
    public static final class_2248 POTTED_VIOLET_PARROT_FEATHER = pot("potted_violet_parrot_feather");

    private Psittacine() {
    }

    private static class_1792 item(String name) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("psittacine", name),
                new class_1792(new class_1792.class_1793()));
    }

    private static class_2248 pot(String name) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("psittacine", name),
                new class_2248(class_4970.class_2251.method_9630(class_2246.field_10495)));
    }
}
