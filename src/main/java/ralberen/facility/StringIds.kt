package ralberen.facility

/** The app R.string table under the name these files use. */
typealias StringIds = com.jainteerthmathura.myprayer.R.string
