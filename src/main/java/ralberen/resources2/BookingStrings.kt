package ralberen.resources2

/** The app R.string table under the name these files use. */
typealias BookingStrings = com.jainteerthmathura.myprayer.R.string
