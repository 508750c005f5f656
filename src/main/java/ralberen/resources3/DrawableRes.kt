package ralberen.resources3

/** The app R.drawable table under the name these files use. */
typealias DrawableRes = com.jainteerthmathura.myprayer.R.drawable
