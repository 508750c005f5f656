package ralberen.binding2

/** The app R.style table under the name these files use. */
typealias StyleIds = com.jainteerthmathura.myprayer.R.style
