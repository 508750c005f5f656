package ralberen.nongolf

/** The venue (activity) list of the non-golf screen. */
typealias ActivitiesAdapter = ActivityNameAdapter
