package ralberen.bindings

/** The ad card fragment's name for the ad_cell binding. */
typealias AdCellBinding = ralberen.ads.AdCellBinding
