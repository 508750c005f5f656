package ralberen.booking9

import ralberen.model.Guest

/**
 * SectionListModel as Kotlin callers build it, with the guest and the header named and optional
 * (the Java class takes them positionally, with a mask of those left out).
 */
fun SectionListModel(type: SummaryItemType, userObject: Guest? = null, header: SectionHeader? = null): SectionListModel =
    SectionListModel(type, userObject, header, 0)
