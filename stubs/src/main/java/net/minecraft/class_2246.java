// Stand-in for Minecraft's Blocks (intermediary class_2246): air first, the flower pot, the melon and pumpkin stems,
// the twelve warm-water plants the project names (ids here are the stand-in's own), the vanilla flowers with a
// potted poppy, and a few plain plants.
package net.minecraft;

import java.util.List;

public final class class_2246 {
    /**
     * Air is a plain block here with the default full-cube outline, unlike Minecraft's AirBlock,
     * whose shape is empty.
     */
    public static final class_2248 field_10124 = register("air", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10495 = register("flower_pot",
            new class_2362(field_10124, class_4970.class_2251.method_9637().method_9618().method_22488()));
    public static final class_2248 field_46287 = register("melon_stem", new class_2513(plant()));
    public static final class_2248 field_46286 = register("pumpkin_stem", new class_2513(plant()));
    public static final class_2248 field_9993 = warmWaterPlant(1);
    public static final class_2248 field_10376 = warmWaterPlant(2);
    public static final class_2248 field_10125 = warmWaterPlant(3);
    public static final class_2248 field_10339 = warmWaterPlant(4);
    public static final class_2248 field_10134 = warmWaterPlant(5);
    public static final class_2248 field_10618 = warmWaterPlant(6);
    public static final class_2248 field_10169 = warmWaterPlant(7);
    public static final class_2248 field_10053 = warmWaterPlant(8);
    public static final class_2248 field_10079 = warmWaterPlant(9);
    public static final class_2248 field_10427 = warmWaterPlant(10);
    public static final class_2248 field_10551 = warmWaterPlant(11);
    public static final class_2248 field_10005 = warmWaterPlant(12);

    /** Host-side: the vanilla flowers, each a FlowerBlock with a block item. */
    public static final List<String> FLOWERS = List.of("dandelion", "poppy", "blue_orchid", "allium", "azure_bluet",
            "red_tulip", "orange_tulip", "white_tulip", "pink_tulip", "oxeye_daisy", "cornflower", "lily_of_the_valley",
            "wither_rose", "torchflower", "sunflower", "lilac", "rose_bush", "peony", "pitcher_plant", "fern",
            "dead_bush", "red_mushroom", "brown_mushroom", "cactus");

    static {
        for (String name : FLOWERS) {
            // Every name becomes a FlowerBlock here, unlike Minecraft, where ferns, dead bushes,
            // mushrooms and cactus have their own block classes and the tall flowers are two-block
            // plants.
            register(name, new class_2356(plant()));
        }
        register("potted_poppy", new class_2362(get("poppy"), class_4970.class_2251.method_9630(field_10495)));
        // These three are plain blocks without properties here, unlike Minecraft, where each has
        // its own block class and sugar cane and the berry bush carry an age.
        register("short_grass", new class_2248(plant()));
        register("sugar_cane", new class_2248(plant()));
        register("sweet_berry_bush", new class_2248(plant()));
    }

    private class_2246() {
    }

    private static class_4970.class_2251 plant() {
        return class_4970.class_2251.method_9637().method_22488().method_9618();
    }

    private static class_2248 warmWaterPlant(int number) {
        return register("warm_water_plant_" + number, new class_2248(plant()));
    }

    private static class_2248 get(String name) {
        return class_7923.field_41175.method_10223(class_2960.method_60655("minecraft", name));
    }

    private static <T extends class_2248> T register(String name, T block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("minecraft", name), block);
    }
}
