package ralberen.binding

/** The app R.layout table under the name these files use. */
typealias AdLayouts = com.jainteerthmathura.myprayer.R.layout
