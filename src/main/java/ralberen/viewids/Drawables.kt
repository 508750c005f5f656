package ralberen.viewids

/** The app R.drawable table under the name these files use. */
typealias Drawables = com.jainteerthmathura.myprayer.R.drawable
