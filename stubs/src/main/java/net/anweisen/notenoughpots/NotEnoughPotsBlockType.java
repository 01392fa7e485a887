// Stand-in for Not Enough Pots' block types: a few plants it pots, one of them from a mod that is not here.
package net.anweisen.notenoughpots;

import host.PottedPlantType;

import net.minecraft.class_2960;

public enum NotEnoughPotsBlockType implements PottedPlantType {
    POTTED_MELON_STEM("minecraft:melon_stem"),
    POTTED_PUMPKIN_STEM("minecraft:pumpkin_stem"),
    POTTED_WARM_WATER_PLANT_1("minecraft:warm_water_plant_1"),
    POTTED_SHORT_GRASS("minecraft:short_grass"),
    POTTED_SUGAR_CANE("minecraft:sugar_cane"),
    POTTED_RICE("farmersdelight:rice");

    private final class_2960 plant;

    NotEnoughPotsBlockType(String plant) {
        this.plant = class_2960.method_60654(plant);
    }

    @Override
    public class_2960 plant() {
        return plant;
    }

    @Override
    public String namespace() {
        return "notenoughpots";
    }
}
