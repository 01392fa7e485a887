// Stand-in for Minecraft's ItemStack (intermediary class_1799): an item and a count.
package net.minecraft;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    private int count;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    /** Host-side: a stack of the given size. */
    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public boolean method_7960() {
        return item == null || item == class_1802.field_8162 || count <= 0;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    /** Host-side: the stack's size. */
    public int getCount() {
        return count;
    }
}
