package ralberen.resources2

/** The app R.layout table under the name these files use. */
typealias BookingLayouts = com.jainteerthmathura.myprayer.R.layout
