package ralberen.ads2

import ralberen.viewmodels.ViewModelProviders

/** A tap on one ad of the carousel: the ad fragment's view model records it with the server. */
class AdPageListener(private val fragment: AdFragment) : (Int) -> Unit {
    override fun invoke(adId: Int) {
        ViewModelProviders.of(fragment).get(AdViewModel::class.java).registerTap(adId)
    }
}
