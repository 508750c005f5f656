/*
 * Builds two lookup arrays indexed by ErrorCode ordinal that give BAD_REQUEST,
 * INTERNAL_SERVER_ERROR, UNAUTHORIZED, NOT_FOUND and UNKNOWN the numbers 1 to 5. Any other
 * constant keeps Java's default 0, so a switch driven by these arrays sends it to its default
 * branch.
 */
package ralberen.api3;

// Switch tables mapping ErrorCode ordinals to case indices.
public final class ErrorCodeMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[ErrorCode.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[ErrorCode.BAD_REQUEST.ordinal()] = 1;
        $EnumSwitchMapping$0[ErrorCode.INTERNAL_SERVER_ERROR.ordinal()] = 2;
        $EnumSwitchMapping$0[ErrorCode.UNAUTHORIZED.ordinal()] = 3;
        $EnumSwitchMapping$0[ErrorCode.NOT_FOUND.ordinal()] = 4;
        $EnumSwitchMapping$0[ErrorCode.UNKNOWN.ordinal()] = 5;
        // The second array repeats the first exactly, e.g. NOT_FOUND maps to 4 in both.
        $EnumSwitchMapping$1 = new int[ErrorCode.values().length];
        $EnumSwitchMapping$1[ErrorCode.BAD_REQUEST.ordinal()] = 1;
        $EnumSwitchMapping$1[ErrorCode.INTERNAL_SERVER_ERROR.ordinal()] = 2;
        $EnumSwitchMapping$1[ErrorCode.UNAUTHORIZED.ordinal()] = 3;
        $EnumSwitchMapping$1[ErrorCode.NOT_FOUND.ordinal()] = 4;
        $EnumSwitchMapping$1[ErrorCode.UNKNOWN.ordinal()] = 5;
    }
}
