package ralberen.booking4;

import ralberen.category.Category;

public final class CategoryMapping {
    // Case index of each category, looked up by ordinal in switches over Category.
    public static final int[] $EnumSwitchMapping$0 = new int[Category.values().length];

    static {
        // Case indexes start at 1; any ordinal not set here stays 0, which matches no case.
        $EnumSwitchMapping$0[Category.EVENT.ordinal()] = 1;
        $EnumSwitchMapping$0[Category.FACILITY.ordinal()] = 2;
        $EnumSwitchMapping$0[Category.GOLF.ordinal()] = 3;
        $EnumSwitchMapping$0[Category.NON_GOLF_ACTIVITY.ordinal()] = 4;
        $EnumSwitchMapping$0[Category.ALL.ordinal()] = 5;
    }
}
