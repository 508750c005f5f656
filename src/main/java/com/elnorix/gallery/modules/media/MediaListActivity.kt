/*
 * Shows one item's media in a grid, fetched through GalleryListViewModel. onCreate copies the id
 * and type extras written by createIntent into the view model and sizes the grid for the
 * orientation. It attaches an observer only when both values are usable, and then asks the view
 * model for the media. Each result either reports an error or replaces the grid's adapter with a
 * new GalleryCellAdapter over the returned list.
 */
package com.elnorix.gallery.modules.media

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.calbetra.recyclerextended.RecyclerViewExtended
import ralberen.api3.ApiResult
import ralberen.facility.FacilityType
import ralberen.facility.R
import ralberen.gallery.GalleryCellAdapter
import ralberen.gallery.GalleryListViewModel
import ralberen.media.MediaFileObject
import ralberen.utils.showError

class MediaListActivity : AppCompatActivity() {

    private lateinit var viewModel: GalleryListViewModel
    private lateinit var activityContext: Context
    /**
     * 4 columns in portrait and 7 in landscape; the value goes to both the layout manager and each
     * cell adapter.
     */
    private var spanCount: Int = 4

    companion object Launcher {
        fun createIntent(context: Context, id: Int, mediaType: FacilityType): Intent {
            val intent = Intent(context, MediaListActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("type", mediaType.value)
            return intent
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow acts as back, and the event is still passed to the superclass.
        if (item.itemId == android.R.id.home) this.onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gallery_list_activity)
        viewModel = ViewModelProviders.of(this).get(GalleryListViewModel::class.java)
        activityContext = this

        // The id extra is stored as pageNumber; a missing one reads as -1, the value checked
        // below.
        viewModel.pageNumber = intent.getIntExtra("id", -1)
        // A missing type extra reads as -1 before FacilityType.fromInt converts it.
        viewModel.mediaType = FacilityType.fromInt(intent.getIntExtra("type", -1))

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.general_back_arrow)

        spanCount = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 7 else 4

        findViewById<RecyclerViewExtended>(R.id.recyclerGallery).apply {
            layoutManager = GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false)
            J()
            N()
        }

        // Only an id other than -1 together with a type other than NONE gets an observer; either
        // failure calls M on the list instead.
        if (viewModel.pageNumber != -1) {
            if (viewModel.mediaType != FacilityType.NONE) {
                viewModel.mediaLiveData.observe(this@MediaListActivity, object : Observer<ApiResult<*>?> {
                    override fun onChanged(res: ApiResult<*>?) {
                        // An error goes to the error sheet. Otherwise each result installs a fresh
                        // adapter in place of the old one, and null data gives an empty grid.
                        res!!.error?.let {
                            error ->
                            error.showError(supportFragmentManager, activityContext)
                            findViewById<RecyclerViewExtended>(R.id.recyclerGallery).M()
                        } ?: run {
                            @Suppress("UNCHECKED_CAST")
                            findViewById<RecyclerViewExtended>(R.id.recyclerGallery).adapter = GalleryCellAdapter(
                                res.data as ArrayList<MediaFileObject>? ?: ArrayList(),
                                spanCount
                            )
                        }
                    }
                })
            }
            else findViewById<RecyclerViewExtended>(R.id.recyclerGallery).M()
        }
        else findViewById<RecyclerViewExtended>(R.id.recyclerGallery).M()
        // Runs on every path after the checks; its result reaches the grid only when the observer
        // above was attached.
        viewModel.getMedia()
    }
}
