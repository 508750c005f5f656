package ralberen.q8

/** A required attendee count, or null when there is none to fill (0 or less): the section is hidden. */
val Int.count: Int? get() = takeIf { it > 0 }
