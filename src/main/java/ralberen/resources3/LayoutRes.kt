package ralberen.resources3

/** The app R.layout table under the name these files use. */
typealias LayoutRes = com.jainteerthmathura.myprayer.R.layout
