package ralberen.ids4

/** The app R.color table under the name these files use. */
typealias ColorResources = com.jainteerthmathura.myprayer.R.color
