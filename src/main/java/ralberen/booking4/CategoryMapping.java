package ralberen.booking4;

import ralberen.config.BookingType;

public final class CategoryMapping {
    // Case index of each category, looked up by ordinal in switches over BookingType.
    public static final int[] $EnumSwitchMapping$0 = new int[BookingType.values().length];

    static {
        // Case indexes start at 1; any ordinal not set here stays 0, which matches no case.
        $EnumSwitchMapping$0[BookingType.EVENT.ordinal()] = 1;
        $EnumSwitchMapping$0[BookingType.FACILITY.ordinal()] = 2;
        $EnumSwitchMapping$0[BookingType.GOLF.ordinal()] = 3;
        $EnumSwitchMapping$0[BookingType.NON_GOLF_ACTIVITY.ordinal()] = 4;
        $EnumSwitchMapping$0[BookingType.ALL.ordinal()] = 5;
    }
}
