package ralberen.donations3

/** The app R.string table under the name these files use. */
typealias DonationStringResources = com.jainteerthmathura.myprayer.R.string
