package ralberen.binding2

/** The app R.layout table under the name these files use. */
typealias LayoutIds = com.jainteerthmathura.myprayer.R.layout
