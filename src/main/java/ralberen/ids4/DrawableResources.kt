package ralberen.ids4

/** The app R.drawable table under the name these files use. */
typealias DrawableResources = com.jainteerthmathura.myprayer.R.drawable
