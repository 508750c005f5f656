/*
 * Maps ordinals of the c_2 enum to switch case numbers 1 to 3, so a switch can branch on the array
 * value.
 */
package ralberen.rf;

public final class d {
    /**
     * The array is sized to the number of c_2 constants, and any constant not set below keeps the
     * value 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[ralberen.qf.f.h.c.c_2.values().length];

    static {
        $EnumSwitchMapping$0[ralberen.qf.f.h.c.c_2.NONE.ordinal()] = 1;
        $EnumSwitchMapping$0[ralberen.qf.f.h.c.c_2.INTERNAL_TO_CLASS_ID.ordinal()] = 2;
        $EnumSwitchMapping$0[ralberen.qf.f.h.c.c_2.DESC_TO_CLASS_ID.ordinal()] = 3;
    }
}
