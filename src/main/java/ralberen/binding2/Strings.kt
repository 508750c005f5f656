package ralberen.binding2

/** The app R.string table under the name these files use. */
typealias Strings = com.jainteerthmathura.myprayer.R.string
