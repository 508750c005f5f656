package ralberen.ads2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import ralberen.ads.AdModel

/** One AdCardFragment page per ad; a tap on a card goes to the listener. */
class AdPagerAdapter(
    private val listener: (Int) -> Unit,
    private val ads: List<AdModel>?,
    fragmentManager: FragmentManager
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = ads?.size ?: 0

    override fun getItem(position: Int): Fragment = AdCardFragment.newInstance(listener, ads?.get(position))
}
