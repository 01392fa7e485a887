// Host-side: what the stand-ins of Not Enough Pots' and PottedDelight's block type enums share. Each type is a plant
// (by id) and the potted block "<namespace>:potted_<plant>" its mod registers.
package host;

import java.util.Locale;

import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public interface PottedPlantType {
    class_2960 plant();

    String namespace();

    String name();

    default class_2248 getFlowerBlock() {
        return class_7923.field_41175.method_10223(plant());
    }

    default String getName() {
        return name().toLowerCase(Locale.ROOT);
    }

    default class_2960 createResourceLocation(String namespace) {
        return class_2960.method_60655(namespace, getName());
    }

    default class_2248 findBlock() {
        return class_7923.field_41175.method_10223(createResourceLocation(namespace()));
    }
}
