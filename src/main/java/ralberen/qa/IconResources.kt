package ralberen.qa

/** The app R.drawable table under the name these files use. */
typealias IconResources = com.jainteerthmathura.myprayer.R.drawable
