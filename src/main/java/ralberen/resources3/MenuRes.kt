package ralberen.resources3

/** The app R.menu table under the name these files use. */
typealias MenuRes = com.jainteerthmathura.myprayer.R.menu
