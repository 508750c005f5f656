/*
 * Shows a paged grid of media files: the activity sizes each page from the screen orientation,
 * asks GeneralGalleryViewModel for the first page, and appends every page that its results
 * LiveData delivers to one GalleryGridAdapter. The adapter is built on the first successful page
 * and kept, and later pages are added to its mediaList. The activity is handed to the adapter as
 * its load-more listener, and onLoadMore asks the view model for the next page, whose result comes
 * back through the same observer. Errors go to the adapter once it exists, and to an error sheet
 * before that.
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
import ralberen.facility.R
import ralberen.gallery.GalleryGridAdapter
import ralberen.gallery.GeneralGalleryViewModel
import ralberen.media.MediaFileObject
import ralberen.recyclerextended.OnLoadMoreListener
import ralberen.utils.message
import ralberen.utils.showError

class GeneralGalleryActivity : AppCompatActivity(), OnLoadMoreListener {
    private var viewModel: GeneralGalleryViewModel? = null
    private lateinit var activityContext: Context
    private var adapter: GalleryGridAdapter? = null
    /**
     * Cells per grid row, set in onCreate before the page size and the layout manager read it.
     */
    private var spanCount: Int = 4

    companion object Launcher {
        fun createIntent(context: Context): Intent {
            return Intent(context, GeneralGalleryActivity::class.java)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts as back, and the event still goes on to the superclass,
        // whose return value is passed back.
        if (item.itemId == android.R.id.home) this.onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    /**
     * Only starts the next load; its items reach the grid through the results observer, not
     * through this call.
     */
    override fun onLoadMore() {
        viewModel?.loadNextPage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.general_gallery_activity)
        // ViewModelProviders hands back the same view model when the activity is recreated, so
        // page and pageSize are set again below on each onCreate.
        viewModel = ViewModelProviders.of(this).get(GeneralGalleryViewModel::class.java)

        // Kept as a field so the observer and the layout manager below can reach the activity as a
        // Context.
        activityContext = this

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.general_back_arrow)

        // For example, landscape gives 7 columns and so a page of 70 items, while portrait gives 4
        // columns and 40 items.
        spanCount = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 7 else 4

        // Ten grid rows per page. The page size follows the orientation, so a new grid (also after
        // the phone turns) loads from the first page.
        viewModel?.pageSize = spanCount * 10
        viewModel?.page = 1

        findViewById<RecyclerViewExtended>(R.id.recyclerAllGallery).layoutManager =
            GridLayoutManager(activityContext, spanCount, GridLayoutManager.VERTICAL, false).apply {
                this.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // A position takes the whole row (spanCount cells) when the 1-or-0 result of
                    // comparing g minus 1 with it equals the adapter's d, and one cell otherwise;
                    // while adapter is still null both sides are null, so every position spans the
                    // full row.
                    override fun getSpanSize(position: Int): Int {
                        return if (adapter?.g?.minus(1)?.let { if (it < position) 1 else 0 } == adapter?.d) {
                            spanCount
                        } else {
                            1
                        }
                    }
                }
            }
        findViewById<RecyclerViewExtended>(R.id.recyclerAllGallery).J()
        findViewById<RecyclerViewExtended>(R.id.recyclerAllGallery).N()
        // Registered before getAllGallery below, so the first result already has an observer; each
        // result carries either an error or one page of items.
        viewModel?.results?.observe(this, object : Observer<ApiResult<*>?> {
            override fun onChanged(res: ApiResult<*>?) {
                val error = res!!.error
                if (error != null) {
                    // Once the grid exists, the error message text goes to the adapter and the
                    // adapter with its loaded items stays in place; before that, the error sheet
                    // is shown instead.
                    if (adapter != null) {
                        adapter?.a(error.message(activityContext), null, null)
                    } else {
                        error.showError(supportFragmentManager, activityContext)
                        findViewById<RecyclerViewExtended>(R.id.recyclerAllGallery).M()
                    }
                } else {
                    @Suppress("UNCHECKED_CAST")
                    val items = res.data as List<MediaFileObject>?
                    if (items != null) {
                        // The adapter is made once, empty, on the first page; later pages only add
                        // to its mediaList.
                        if (adapter == null) {
                            adapter = GalleryGridAdapter(
                                ArrayList(),
                                spanCount,
                                findViewById(R.id.recyclerAllGallery),
                                this@GeneralGalleryActivity
                            )
                            findViewById<RecyclerViewExtended>(R.id.recyclerAllGallery).adapter = adapter
                        }
                        adapter?.let {
                            it.mediaList.addAll(items)
                            // The item count is reset from the list size after each append, e.g.
                            // 40 and then 80 after two full portrait pages.
                            it.setItemCount(it.mediaList.size)
                        }
                        // A page shorter than pageSize is taken as the last: 25 items against a
                        // portrait pageSize of 40 passes the no-more-items text to the adapter,
                        // while exactly 40 does not. A null view model compares against 0, so no
                        // page counts as short.
                        if (items.size < (viewModel?.pageSize ?: 0)) {
                            adapter?.a(getString(R.string.gallery_no_more_items))
                        }
                        adapter?.h()
                    }
                }
            }
        })
        // Starts the first load; its result arrives through the observer above.
        viewModel?.getAllGallery()
    }
}
