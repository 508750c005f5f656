/*
 * Builds two lookup tables, indexed by EventCategory ordinal, that give each category a case
 * number starting at 1; both tables hold PAST as 1, UPCOMING as 2 and MYEVENTS as 3.
 */
package ralberen.eventfilter;

public final class EventCategoryMapping {
    /**
     * Sized from values() so every constant has a slot; a slot never assigned below would stay 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[EventCategory.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[EventCategory.PAST.ordinal()] = 1;
        $EnumSwitchMapping$0[EventCategory.UPCOMING.ordinal()] = 2;
        $EnumSwitchMapping$0[EventCategory.MYEVENTS.ordinal()] = 3;
        $EnumSwitchMapping$1 = new int[EventCategory.values().length];
        $EnumSwitchMapping$1[EventCategory.PAST.ordinal()] = 1;
        $EnumSwitchMapping$1[EventCategory.UPCOMING.ordinal()] = 2;
        $EnumSwitchMapping$1[EventCategory.MYEVENTS.ordinal()] = 3;
    }
}
