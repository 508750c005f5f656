package ralberen.b2;

import ralberen.text.Strings;

/**
 * Builder capacity hints.
 */
public final class a {
    /** Length of String.valueOf(text) plus extra, as Strings.sizeHint gives. */
    public static int b(String text, int extra) {
        return Strings.sizeHint(text, extra);
    }

    private a() {}
}
