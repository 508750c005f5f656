/*
 * Builds two lookup tables, indexed by EventCategory ordinal, that number the categories in a
 * different order from EventCategoryMapping: UPCOMING is 1, MYEVENTS is 2 and PAST is 3.
 */
package ralberen.eventfilter;

public final class EventCategoryOrdinalMapping {
    /**
     * Both arrays hold the same numbering, and every ordinal gets a non-zero value.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[EventCategory.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[EventCategory.UPCOMING.ordinal()] = 1;
        $EnumSwitchMapping$0[EventCategory.MYEVENTS.ordinal()] = 2;
        $EnumSwitchMapping$0[EventCategory.PAST.ordinal()] = 3;
        $EnumSwitchMapping$1 = new int[EventCategory.values().length];
        $EnumSwitchMapping$1[EventCategory.UPCOMING.ordinal()] = 1;
        $EnumSwitchMapping$1[EventCategory.MYEVENTS.ordinal()] = 2;
        $EnumSwitchMapping$1[EventCategory.PAST.ordinal()] = 3;
    }
}
