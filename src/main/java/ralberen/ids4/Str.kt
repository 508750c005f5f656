package ralberen.ids4

/** The app R.string table under the name these files use. */
typealias Str = com.jainteerthmathura.myprayer.R.string
