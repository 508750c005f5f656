/*
 * Pairs each amenity with an EventCategory and a code. Codes restart at 1 in each category, so
 * only type and code together pick one amenity, and DEFAULT uses -1.
 */
package ralberen.model

enum class Amenity(val type: EventCategory, val code: Int) {
    ACCOMMODATION(EventCategory.FACILITY, 1),
    BANQUETS(EventCategory.FACILITY, 2),
    RESTAURANTS(EventCategory.FACILITY, 3),
    SPA(EventCategory.FACILITY, 4),

    SWIMMING(EventCategory.ACTIVITY, 1),
    GOLF(EventCategory.ACTIVITY, 2),
    TENNIS(EventCategory.ACTIVITY, 3),
    YOGA_CENTER(EventCategory.ACTIVITY, 4),

    DEFAULT(EventCategory.DEFAULT, -1);

    companion object {
    }
}
