package ralberen.donations3

/** The app R.layout table under the name these files use. */
typealias DonationLayoutResources = com.jainteerthmathura.myprayer.R.layout
