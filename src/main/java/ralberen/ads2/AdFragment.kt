package ralberen.ads2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.elnorix.advertisements.model.CustomViewPager
import ralberen.advertisements.R
import ralberen.ads.AdModel
import ralberen.ads.AdType
import ralberen.api3.ApiResult
import ralberen.glide.Glide
import ralberen.livedata.Observer
import ralberen.prefs.SessionStore
import ralberen.viewmodels.ViewModelProviders
import ralberen.viewutils.beInvisibleIf

/**
 * Pages through the ads of one AdType. The view model's timer advances the pager, and each page
 * restarts the timer with its own ad's duration.
 */
class AdFragment : Fragment() {
    private lateinit var viewModel: AdViewModel

    /**
     * Set only from a successful, non-empty result. Until then onResume and onPageSelected skip
     * the timer.
     */
    private var ads: List<AdModel>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ad_pager_fragment, container, false)
    }

    override fun onResume() {
        super.onResume()
        ads?.let {
            val viewPager = requireView().findViewById<CustomViewPager>(R.id.viewPager)
            // On resume, the timer restarts with the duration of the page currently shown.
            viewModel.startTimer(it[viewPager.currentItem].duration)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val imgAdsLoading = view.findViewById<ImageView>(R.id.imgAdsLoading)
        imgAdsLoading.beInvisibleIf()
        val viewPager = view.findViewById<CustomViewPager>(R.id.viewPager)
        viewPager.beInvisibleIf()
        // Swiping is enabled only when "pageIndicators" was passed as true. Missing arguments mean
        // false.
        viewPager.swipeEnabled = arguments?.getBoolean("pageIndicators") ?: false

        //region setup observers
        viewModel.timerFinished.observe(viewLifecycleOwner, Observer {
            val viewPager = requireView().findViewById<CustomViewPager>(R.id.viewPager)
            // Wraps after the last page: with 3 pages it goes 0→1→2→0. With no adapter the count
            // is 0, so it stays at 0.
            viewPager.currentItem =
                if (viewPager.currentItem + 1 < (viewPager.adapter?.count ?: 0))
                    viewPager.currentItem + 1
                else
                    0
        })
        viewModel.ads.observe(viewLifecycleOwner, Observer {
            val result = it as ApiResult<List<AdModel>>?
            val lyt = view.findViewById<TabLayout>(R.id.lytPageIndicator)
            // The pager is shown only with no error and a non-empty list. An error, null data or
            // an empty list hides the pager and indicators and puts the default image into the
            // loading image view instead.
            if (result?.error == null && !result!!.data.isNullOrEmpty()) {
                //Hide the loading image
                imgAdsLoading.visibility = View.GONE

                //Display the viewpager
                val viewPager = view.findViewById<CustomViewPager>(R.id.viewPager)
                viewPager.visibility = View.VISIBLE
                // Create the listener for the fragment viewpager
                val pageListener = AdPageListener(this)

                val ads = result.data
                this.ads = ads
                viewPager.adapter = AdPagerAdapter(pageListener, ads, childFragmentManager)
                // Starts the first page's timer. A null list or missing first ad gives 0.
                viewModel.startTimer(ads?.firstOrNull()?.duration ?: 0)

                //Add pageIndicators to viewpager
                lyt.setupWithViewPager(viewPager)
                //Set this visible only if swiping is enabled and the adapter has a count
                // of more than 1.
                lyt.visibility =
                    if (viewPager.swipeEnabled && (viewPager.adapter?.count ?: 0) > 1) View.VISIBLE
                    else View.GONE
            } else {
                lyt.visibility = View.GONE
                val viewPager = view.findViewById<CustomViewPager>(R.id.viewPager)
                viewPager.visibility = View.GONE
                Glide.with(context!!)
                    .load(
                        SessionStore.getConfig(context!!)
                            .getDefaultImageUrl()
                    )
                    .placeholder(R.drawable.default_image)
                    .error(R.drawable.error_image)
                    .into(view.findViewById<ImageView>(R.id.imgAdsLoading))
            }
        })
        //endregion

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            /**
             *
             * This method will be invoked when the current page is scrolled, either as part
             * of a programmatically initiated smooth scroll or a user initiated touch scroll.
             *
             * @param position Position index of the first page currently being displayed.
             * Page position+1 will be visible if positionOffset is nonzero.
             * @param positionOffset Value from [0, 1) indicating the offset from the page at position.
             * @param positionOffsetPixels Value in pixels indicating the offset from position.
             */
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            /**
             * This method will be invoked when a new page becomes selected. Animation is not
             * necessarily complete.
             *
             * @param position Position index of the new selected page.
             */
            override fun onPageSelected(position: Int) {
                // Every page change, whether swiped or timer-driven, restarts the timer with that
                // page's duration, so each ad stays up for its own time.
                ads?.let { viewModel.startTimer(it[position].duration) }
            }

            /**
             * Called when the scroll state changes. Useful for discovering when the user
             * begins dragging, when a fake drag is started, when the pager is automatically
             * settling to the current page, or when it is fully stopped/idle.
             *
             * @param state The new scroll state.
             * @see ViewPager.SCROLL_STATE_IDLE See ViewPager.SCROLL_STATE_DRAGGING See ViewPager.SCROLL_STATE_SETTLING
             */
            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // Missing arguments fall back to type value 0.
        val adType = arguments?.getInt("adType") ?: 0
        // Loading starts only after the observers above are registered.
        viewModel.loadAds(AdType.fromValue(adType))
    }

    /**
     * The view model is created here, before onViewCreated and onResume use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Create the viewModel.
        viewModel = ViewModelProviders.of(this).get(AdViewModel::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is cancelled only on destroy. onResume restarts it for the current page.
        viewModel.cancelTimer()
    }

    companion object {
        /**
         *
         * Create an instance of this fragment. [type] is the [AdType] of the
         * ads to load. [pageIndicators] is a
         * [Boolean] used to determine if page indicators are going to
         * be added to the viewpager.
         */
        fun newInstance(type: AdType, pageIndicators: Boolean): AdFragment {
            return AdFragment().apply {
                val args = Bundle()
                // Stored as type.value and turned back with AdType.fromValue in onViewCreated.
                args.putInt("adType", type.value)
                args.putBoolean("pageIndicators", pageIndicators)
                arguments = args
            }
        }
    }
}
