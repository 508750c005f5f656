package ralberen.facility

/** The app R.drawable table under the name these files use. */
typealias DrawableIds = com.jainteerthmathura.myprayer.R.drawable
