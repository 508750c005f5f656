package ralberen.resources2

/** The app R.drawable table under the name these files use. */
typealias BookingDrawables = com.jainteerthmathura.myprayer.R.drawable
