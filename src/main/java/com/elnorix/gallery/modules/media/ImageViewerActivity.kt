/*
 * Shows media files in a swipeable pager, taking them either from the launching intent or from
 * ImageViewerViewModel. createIntent writes the list, start index, id and type as extras. onCreate
 * binds a passed list at once; otherwise, when both id and type are present, it asks the view
 * model for the media and observes mediaLiveData. bindMediaItems is the step both routes share: it
 * installs a MediaPagerAdapter and moves to the start index. Load failures and empty results end
 * in an ErrorBottomSheet.
 */
package com.elnorix.gallery.modules.media

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import ralberen.api3.ApiResult
import ralberen.contact.ErrorBottomSheet
import ralberen.facility.FacilityType
import ralberen.facility.R
import ralberen.gallery.ImageViewerViewModel
import ralberen.gallery.MediaPagerAdapter
import ralberen.media.MediaFileObject

class ImageViewerActivity : AppCompatActivity() {

    private var viewModel: ImageViewerViewModel? = null
    /**
     * Starts empty and is replaced by bindMediaItems; the pager adapter is built over this list.
     */
    private var mediaItems: ArrayList<MediaFileObject> = ArrayList()

    companion object Launcher {
        fun createIntent(
            context: Context,
            mediaItems: ArrayList<MediaFileObject>?,
            index: Int,
            eventId: Int?,
            eventType: FacilityType?
        ): Intent {
            val intent = Intent(context, ImageViewerActivity::class.java)
            // Without a list, no mediaList extra is written, so onCreate takes the id-and-type
            // route instead.
            mediaItems?.let {
                intent.putParcelableArrayListExtra("mediaList", mediaItems)
            }
            intent.putExtra("index", index)
            intent.putExtra("id", eventId)
            // The type travels as its value integer, which onCreate reads back with getIntExtra.
            intent.putExtra("type", eventType?.value)

            return intent
        }
    }

    /**
     * Also reached from the observer after a fetch, so the start index from the intent applies on
     * both routes.
     */
    fun bindMediaItems(mediaItems: ArrayList<MediaFileObject>) {
        this.mediaItems = mediaItems
        findViewById<ViewPager>(R.id.pagerGallery).apply {
            adapter = MediaPagerAdapter(supportFragmentManager, this@ImageViewerActivity.mediaItems)
        }
        // When no index extra exists, the pager opens at position 1, the second item.
        findViewById<ViewPager>(R.id.pagerGallery).setCurrentItem(intent.getIntExtra("index", 1))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.image_viewer_activity)

        // A passed list wins over id and type; if neither is present, no adapter is set and the
        // pager stays empty.
        if (intent.hasExtra("mediaList")) {
            bindMediaItems(intent.getParcelableArrayListExtra("mediaList") ?: ArrayList())
        } else if (intent.hasExtra("id") && intent.hasExtra("type")) {
            viewModel = ViewModelProviders.of(this).get(ImageViewerViewModel::class.java)
            // Missing values would read as 0, though this branch only runs when both extras exist.
            viewModel?.getMedia(intent.getIntExtra("id", 0), intent.getIntExtra("type", 0))
            viewModel?.mediaLiveData?.observe(this, object : Observer<ApiResult<*>?> {
                override fun onChanged(res: ApiResult<*>?) {
                    // The progress bar follows the loading flag of every result, including error
                    // and data results.
                    findViewById<ProgressBar>(R.id.progressListLoading).visibility =
                        if (res!!.loading) View.VISIBLE else View.GONE
                    lateinit var dialog: DialogFragment
                    res.let {
                        if (it.error != null) {
                            dialog = ErrorBottomSheet(
                                getString(R.string.general_error_title),
                                getString(R.string.gallery_image_loading_failed),
                                canCall = true,
                                canRefresh = false
                            )
                        } else {
                            // Null data leaves onChanged through the elvis return without a
                            // dialog, so only error and empty results reach the show call below.
                            @Suppress("UNCHECKED_CAST")
                            val data = it.data as ArrayList<MediaFileObject>?
                            data?.let {
                                // A non-empty list fills the pager, and because let is inline, the
                                // return here leaves onChanged itself, so no dialog is shown.
                                if (it.size != 0) {
                                    bindMediaItems(it)
                                    return
                                } else {
                                    // An empty list shows the no-images sheet.
                                    dialog = ErrorBottomSheet(
                                        getString(R.string.no_img_title),
                                        getString(R.string.no_img_desc),
                                        canCall = true,
                                        canRefresh = false
                                    )
                                }
                            } ?: return
                        }
                        // Both error paths meet here, and the sheet is shown under the tag
                        // ErrorBSDialog.
                        dialog.show(supportFragmentManager, "ErrorBSDialog")
                    }
                }
            })
        }
        // The close image works like the back button on either route.
        findViewById<ImageView>(R.id.imgClose).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                onBackPressed()
            }
        })
    }
}
