package ralberen.rg;

/**
 * kotlin.text's replace(oldChar, newChar, ignoreCase) with the default-argument mask.
 */
public final class n {
    /** Bit 4 of mask means ignoreCase was left at its default, false. */
    public static String a(String text, char oldChar, char newChar, boolean ignoreCase, int mask) {
        if ((mask & 4) != 0) {
            ignoreCase = false;
        }
        return kotlin.text.StringsKt.replace(text, oldChar, newChar, ignoreCase);
    }

    private n() {}
}
