package ralberen.bookingsummary

/** The summary's section header row, under the name this package uses. */
typealias SectionHeader = ralberen.booking9.SectionHeader
