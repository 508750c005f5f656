package ralberen.resources2

/** The app R.style table under the name these files use. */
typealias BookingStyles = com.jainteerthmathura.myprayer.R.style
