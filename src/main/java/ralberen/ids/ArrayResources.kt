package ralberen.ids

/** The app R.array table under the name these files use. */
typealias ArrayResources = com.jainteerthmathura.myprayer.R.array
