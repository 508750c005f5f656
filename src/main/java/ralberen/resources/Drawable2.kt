package ralberen.resources

/** The app R.drawable table under the name these files use. */
typealias Drawable2 = com.jainteerthmathura.myprayer.R.drawable
