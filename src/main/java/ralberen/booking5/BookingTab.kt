package ralberen.booking5

/** The my-bookings tabs, in their order on screen. */
enum class BookingTab {
    UPCOMING,
    TODAYS,
    PAST
}
