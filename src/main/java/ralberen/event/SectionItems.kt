package ralberen.event

import ralberen.model.Guest

/** A summary row as Kotlin callers build it by name: a header (type HEADER) or an attendee (ITEM). */
fun SectionItem(type: RowType, payload: Guest? = null, header: SectionHeader? = null): SectionItem =
    SectionItem(type, payload, header, 0)
