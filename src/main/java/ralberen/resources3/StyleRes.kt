package ralberen.resources3

/** The app R.style table under the name these files use. */
typealias StyleRes = com.jainteerthmathura.myprayer.R.style
