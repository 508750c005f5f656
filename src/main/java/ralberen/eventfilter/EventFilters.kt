package ralberen.eventfilter

/*
 * EventFilter as its Kotlin callers build it, by name (EventFilter.java is the decompiled data
 * class: positional arguments plus a defaults mask). Page length 6 and column StartDate are its
 * defaults.
 */

/**
 * The events list's query. upcomingOnly orders by date ascending (the upcoming and my-events tabs,
 * soonest first); false lists the past latest first. upcoming asks for events from today on only.
 */
fun EventFilter(
    pageIndex: Int = 1,
    startDate: String,
    endDate: String = "",
    locationId: Int,
    filterByBooking: Boolean = false,
    upcomingOnly: Boolean = true,
    upcoming: Boolean = true
): EventFilter = EventFilter("", pageIndex, startDate, endDate, locationId, filterByBooking, 0, "", upcomingOnly, upcoming, 64 or 128)

/** The dashboard preview's query: the first pageSize events from startDate. */
fun EventFilter(
    pageNumber: Int = 1,
    startDate: String,
    accountId: Int,
    bookedOnly: Boolean = false,
    pageSize: Int,
    upcoming: Boolean = true
): EventFilter = EventFilter("", pageNumber, startDate, "", accountId, bookedOnly, pageSize, "", true, upcoming, 128)
