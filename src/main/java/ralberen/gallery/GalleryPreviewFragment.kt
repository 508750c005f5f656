/*
 * Shows a horizontal strip of up to four media items for one gallery. newInstance packs the
 * gallery id and type into the arguments. onCreateView copies them into the view model, checks
 * them, observes mediaLiveData and only then starts the fetch. The host learns through
 * noDataCallBack whether the preview has anything to show: true when the arguments are unusable or
 * fewer than two items arrive, false once the adapter is set.
 */
package ralberen.gallery

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.calbetra.recyclerextended.RecyclerViewExtended
import ralberen.api3.ApiResult
import ralberen.facility.FacilityType
import ralberen.facility.LayoutIds
import ralberen.facility.ViewIds
import ralberen.media.MediaFileObject

class GalleryPreviewFragment(private val noDataCallBack: (noRecordsFound: Boolean) -> Unit) : Fragment() {
    /** Used when the system rebuilds this fragment (the phone turns); the host then puts a new one with its callback in its place. */
    constructor() : this({})

    /**
     * Scoped to this fragment, so the same instance and its last posted result survive while the
     * fragment is only recreated.
     */
    private var viewModel: GalleryFragmentViewModel? = null
    private lateinit var activityContext: Context

    companion object {
        /**
         * The type is stored as its int value and turned back into a FacilityType with fromValue
         * in onCreateView.
         */
        fun newInstance(
            id: Int,
            type: FacilityType,
            noDataCallBack: (noRecordsFound: Boolean) -> Unit
        ): GalleryPreviewFragment {
            return GalleryPreviewFragment(noDataCallBack).apply {
                val bundle = Bundle()
                bundle.putInt("id", id)
                bundle.putInt("type", type.value)
                arguments = bundle
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(LayoutIds.gallery_preview_fragment, container, false)
        activityContext = (context ?: activity) as Context
        viewModel = ViewModelProviders.of(this).get(GalleryFragmentViewModel::class.java)

        // Bundle.getInt gives 0 for a missing key, and the elvis gives 0 when there are no
        // arguments, so 0 marks "no id" in the check below.
        viewModel?.galleryId = arguments?.getInt("id") ?: 0
        viewModel?.mediaType = FacilityType.fromValue(arguments?.getInt("type"))

        // Either value being unusable ends the setup here: no observer is registered and no fetch
        // is made.
        if (viewModel?.galleryId == 0 || viewModel?.mediaType == FacilityType.NONE) {
            noDataCallBack(true)
        } else {
            val recyclerView = rootView.findViewById<RecyclerViewExtended>(ViewIds.recyclerGallery)
            recyclerView.layoutManager =
                LinearLayoutManager(activityContext, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.J()
            recyclerView.N()

            // Bound to viewLifecycleOwner rather than the fragment, so the observer is removed
            // with the view and a new one is added each time the view is recreated.
            viewModel?.mediaLiveData?.observe(
                viewLifecycleOwner,
                Observer { medias: ApiResult<ArrayList<MediaFileObject>> ->
                    medias.data?.let {
                        // A preview needs at least two items
                        if (it.size < 2) {
                            noDataCallBack(true)
                        } else {
                            // The preview shows no more than four items
                            if (it.size > 4) {
                                // Trims the list in place through the sublist view; for example, 6
                                // items lose indices 4 and 5, leaving 4. This also changes the
                                // list held as the LiveData value.
                                it.subList(4, it.size).clear()
                            }
                            recyclerView.setAdapter(GalleryCellAdapter(it, 4))
                            noDataCallBack(false)
                        }
                    }
                })

            // Called after the observer is registered; the result arrives later from the IO
            // coroutine through postValue.
            viewModel?.getMedia()
        }

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
