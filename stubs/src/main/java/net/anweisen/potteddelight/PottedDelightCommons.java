// Stand-in for PottedDelight's common constants.
package net.anweisen.potteddelight;

public final class PottedDelightCommons {
    public static final String MOD_ID = "potteddelight";

    private PottedDelightCommons() {
    }
}
