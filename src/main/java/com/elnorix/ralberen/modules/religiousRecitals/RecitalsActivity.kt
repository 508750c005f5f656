/*
 * Lists recitals in a two-column paged grid and opens a downloaded EPUB in FolioReader's
 * FolioActivity. RecitalsViewModel drives both sides: recitalList pages feed RecitalsAdapter,
 * onLoadMore asks for the next page, and the adapter's callback calls downloadFile, whose outcome
 * arrives on downloadStatus. The reading position is kept between sessions. b writes the locator
 * it is given as JSON into the "gpf" preferences, and onCreate reads it back into folioReader.g
 * before any book is started. The observers and pageState are set up before the list is reset at
 * the end of onCreate.
 */
package com.elnorix.ralberen.modules.religiousRecitals

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.databind.ObjectMapper
import com.folioreader.FolioReader
import com.folioreader.ui.activity.FolioActivity
import com.jainteerthmathura.myprayer.R
import kotlinx.android.synthetic.main.recitals_activity.*
import ralberen.contact.ErrorBottomSheet
import ralberen.recyclerextended.OnLoadMoreListener
import ralberen.model2.PagingState
import ralberen.prefs.SessionStore
import ralberen.recitals.RecitalsAdapter
import ralberen.recitals.RecitalsViewModel
import ralberen.utils.DateUtils2
import ralberen.util.showError

class RecitalsActivity : AppCompatActivity(),
    OnLoadMoreListener, ralberen.r4.d {

    /**
     * A null locator, or one Jackson fails to serialize, is stored as an empty string. onCreate
     * then reads that back as "no saved position".
     */
    override fun b(readLocator: ralberen.l4.a?) {
        var locatorJson = ""
        if (readLocator != null) {
            locatorJson = try {
                val ob = ObjectMapper(null, null, null)
                // NON_NULL leaves null fields out of the JSON, so only fields that hold values are
                // written.
                ob.setSerializationInclusion(JsonInclude.Include.NON_NULL)
                ob.writeValueAsString(readLocator)
            } catch (e: Exception) {
                Log.e(ralberen.l4.a.o, "-> ", e)
                null
            } ?: ""
        }
        val p = context.getSharedPreferences("gpf", MODE_PRIVATE)
        val e = p.edit()
        // The value is passed through DateUtils2.encode here, and onCreate reverses it with
        // DateUtils2.decode.
        e.putString("lrloc", DateUtils2.encode(locatorJson))
        e.apply()
    }

    private lateinit var context: Context

    private lateinit var adapter: RecitalsAdapter
    private lateinit var viewModel: RecitalsViewModel
    lateinit var folioReader: FolioReader

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.recitals_activity)
        context = this
        // The view model is kept across configuration changes, while the observers below are
        // registered again on each onCreate.
        viewModel = ViewModelProviders.of(this)[RecitalsViewModel::class.java]

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.icon_back_arrow)

        val recycler = recyclerRecitals
        recycler.layoutManager = GridLayoutManager(
            context, (2)
        )

        // This activity is handed over as the read-locator listener, and b is the override that
        // saves whatever locator it receives.
        FolioReader.get().setReadLocatorListener(this)
        folioReader = FolioReader.get()

        val p = context.getSharedPreferences("gpf", MODE_PRIVATE)
        var locatorJson: String? = p.getString("lrloc", null)?.let { DateUtils2.decode(it) }
        // An empty stored string, as written by b for a null or failed locator, is treated as no
        // locator, so folioReader.g is left unchanged.
        if (locatorJson?.isEmpty() == true) {
            locatorJson = null
        }
        if (locatorJson != null) {
            folioReader.g = ralberen.l4.a.a(locatorJson)
        }

        adapter = RecitalsAdapter(this, recycler, ArrayList(), this) {
            viewModel.downloadFile(it)
        }

        viewModel.recitalList.observe(this, Observer {

            val error = it.error
            if (error != null) {
                // When the adapter is attached, the error shows in its footer button. Before the
                // first page has arrived it shows on the recycler itself. In both cases the error
                // sheet is shown too.
                if (recyclerRecitals.adapter != null) {
                    adapter.showErrorButton(error.message, null, null)
                } else {
                    recyclerRecitals.showError()
                }
                error.showError(supportFragmentManager, context)
            } else {
                it.data?.let { recitals ->
                    if (recitals.isNotEmpty()) {
                        adapter.addItems(recitals)
                        // A short page marks the end. With pageSize 20, a page of 7 items sets
                        // hasMore to false. If the saved page size is missing, pageSize is 0 and
                        // no page is ever short, so only an empty page ends the list.
                        if (recitals.size < viewModel.pageState.pageSize) {
                            adapter.footerState = 2
                            adapter.noDataText = ""
                            adapter.hasMore = false
                            adapter.updateFooter()
                        }
                    } else {
                        // On an empty page, an empty add is made only while footerState is 1,
                        // before the footer is switched to state 2.
                        if (adapter.footerState == 1) {
                            adapter.addItems(ArrayList())
                        }
                        adapter.footerState = 2
                        adapter.noDataText = ""
                        adapter.hasMore = false
                        adapter.updateFooter()
                    }

                    // The adapter is attached on the first page that arrives, since the reset
                    // below detaches it.
                    if (recyclerRecitals.adapter == null) {
                        recyclerRecitals.adapter = adapter
                    }
                    adapter.checkLoadMore()
                }
            }
        })

        // The page size comes from the saved session and falls back to 0 when none is stored.
        viewModel.pageState =
            PagingState(
                pageSize = SessionStore.getSavedPageSize(
                    context
                ) ?: 0
            )

        viewModel.downloadStatus.observe(this, {
            // The selection is cleared whether or not the download succeeded.
            adapter.selectedItem = null

            if (it) {
                // The reader is pointed at "file.epub" in the cache directory. The extras copy
                // folioReader's own fields, and the saved locator goes in as READ_LOCATOR.
                val epubFilePath = "${context.cacheDir}/file.epub"
                val intent = Intent(folioReader.a, FolioActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("config", folioReader.b)
                intent.putExtra(
                    "com.folioreader.extra.OVERRIDE_CONFIG",
                    folioReader.c
                )
                intent.putExtra("com.folioreader.extra.PORT_NUMBER", folioReader.d)
                intent.putExtra(
                    "com.folioreader.extra.READ_LOCATOR", folioReader.g as Parcelable?
                )
                intent.putExtra("com.folioreader.path", epubFilePath)
                folioReader.a.startActivity(intent)
            } else {
                // When the download reports false, an ErrorBottomSheet with the EPUB format
                // messages is shown instead of the reader.
                val b = ErrorBottomSheet(
                    getString(R.string.epub_file_format_exception_title),
                    getString(R.string.epub_file_format_desc),
                    false
                )
                b.show(supportFragmentManager, "ErrorBSDialog")
            }
        })

        // Start from an empty list; the adapter is attached again when the first page arrives
        adapter.items.clear()
        adapter.notifyItemsChanged(adapter.items.size)
        adapter.refresh()
        // The adapter is detached so that the recitalList observer attaches it again when data
        // comes back, and showLoading covers the grid until then.
        recycler.adapter = null
        recycler.resetHandlers()
        recycler.showLoading()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Called through OnLoadMoreListener; the next page comes back on recitalList and is appended
     * by the observer above.
     */
    override fun onLoadMore() {
        viewModel.nextPage()
    }

    override fun onDestroy() {
        super.onDestroy()
        FolioReader.a()
    }
}
