package ralberen.resources3

/** The app R.string table under the name these files use. */
typealias StringRes = com.jainteerthmathura.myprayer.R.string
