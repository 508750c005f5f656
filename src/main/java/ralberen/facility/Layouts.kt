package ralberen.facility

/** The app R.layout table under the name these files use. */
typealias Layouts = com.jainteerthmathura.myprayer.R.layout
