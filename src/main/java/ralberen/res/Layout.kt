package ralberen.res

/** The app R.layout table under the name these files use. */
typealias Layout = com.jainteerthmathura.myprayer.R.layout
