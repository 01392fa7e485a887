// Stand-in for Minecraft's Property (intermediary class_2769): a named state property over a fixed list of values,
// the first being the default.
package net.minecraft;

import java.util.List;

public class class_2769<T extends Comparable<T>> {
    private final String name;
    private final Class<T> type;
    private final List<T> values;

    public class_2769(String name, Class<T> type, List<T> values) {
        this.name = name;
        this.type = type;
        this.values = List.copyOf(values);
    }

    /** Host-side: the values this property allows. */
    public List<T> getValues() {
        return values;
    }

    T cast(Object value) {
        return type.cast(value);
    }

    @Override
    public String toString() {
        return name + values;
    }
}
