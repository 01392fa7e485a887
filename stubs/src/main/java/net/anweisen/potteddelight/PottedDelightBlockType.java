// Stand-in for PottedDelight's block types: a few plants it pots, the melon stem among them as in Not Enough Pots.
package net.anweisen.potteddelight;

import host.PottedPlantType;

import net.minecraft.class_2960;

public enum PottedDelightBlockType implements PottedPlantType {
    POTTED_MELON_STEM("minecraft:melon_stem"),
    POTTED_WARM_WATER_PLANT_2("minecraft:warm_water_plant_2"),
    POTTED_SWEET_BERRY_BUSH("minecraft:sweet_berry_bush");

    private final class_2960 plant;

    PottedDelightBlockType(String plant) {
        this.plant = class_2960.method_60654(plant);
    }

    @Override
    public class_2960 plant() {
        return plant;
    }

    @Override
    public String namespace() {
        return PottedDelightCommons.MOD_ID;
    }
}
