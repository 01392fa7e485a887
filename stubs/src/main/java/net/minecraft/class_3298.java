// Stand-in for Minecraft's Resource (intermediary class_3298): a resource's text.
package net.minecraft;

import java.io.BufferedReader;
import java.io.StringReader;

public final class class_3298 {
    private final String text;

    public class_3298(String text) {
        this.text = text;
    }

    public BufferedReader method_43039() {
        return new BufferedReader(new StringReader(text));
    }
}
