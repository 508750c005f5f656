package ralberen.viewids

/** The app R.style table under the name these files use. */
typealias Styles = com.jainteerthmathura.myprayer.R.style
