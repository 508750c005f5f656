package ralberen.res

/** The app R.style table under the name these files use. */
typealias Style = com.jainteerthmathura.myprayer.R.style
