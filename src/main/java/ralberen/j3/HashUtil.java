package ralberen.j3;

import com.fasterxml.jackson.core.io.NumberInput;

/**
 * Jackson's NumberInput.parseInt for the digits of a char range.
 */
public final class HashUtil {
    public static int parseInt(char[] ch, int off, int len) {
        return NumberInput.parseInt(ch, off, len);
    }

    private HashUtil() {}
}
