/*
 * Binds Announcement items into a paged RecyclerViewExtended list, using policy_cell rows for view
 * type c and a loader row for any other type. Each row hides its title or description when that
 * field is null or empty. The row's button appears only for PDF or VIDEO, and a click opens
 * PdfViewerActivity or VideoPlayerActivity with the item's url. Later pages come in through
 * addItems, which appends to the same items list whose starting size went to the base constructor.
 */
package ralberen.policies

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jainteerthmathura.myprayer.R
import com.elnorix.gallery.modules.pdfViewer.PdfViewerActivity
import com.elnorix.gallery.modules.videoPlayer.VideoPlayerActivity
import com.calbetra.recyclerextended.RecyclerViewExtended
import ralberen.facility.MediaType
import ralberen.language.Announcement
import ralberen.recyclerextended.OnLoadMoreListener

class PoliciesAdapter (context: Context,recyclerViewExtended: RecyclerViewExtended,
                       val items: ArrayList<Announcement>,
                       onLoadMoreListener: OnLoadMoreListener)
    : RecyclerViewExtended.b<RecyclerView.ViewHolder>(recyclerViewExtended, items.size, onLoadMoreListener) {

    /**
     * Appends in place to the list passed to the constructor, so existing positions keep their
     * items.
     */
    fun addItems(list: List<Announcement>) {
        items.addAll(list)
        // The updated count goes to d; for example, 10 existing items plus 10 added passes 20.
        d(items.size)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PolicyViewHolder) {
            holder.itemView.run {

                // Rows are recycled, so each branch sets visibility explicitly; otherwise a title
                // hidden for an earlier item would stay hidden here.
                if (items[position].title.isNullOrEmpty().not()) {
                    findViewById<TextView>(R.id.txtTitle).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.txtTitle).text = items[position].title
                } else {
                    findViewById<TextView>(R.id.txtTitle).visibility = View.GONE
                }

                if (items[position].description.isNullOrEmpty().not()) {
                    findViewById<TextView>(R.id.txtDesc).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.txtDesc).text = items[position].description
                } else {
                    findViewById<TextView>(R.id.txtDesc).visibility = View.GONE
                }

                val mediaType = items[position].type
                val btnView = findViewById<Button>(R.id.btnView)

                // For every other media type the button is removed with GONE.
                if (mediaType == MediaType.PDF || mediaType == MediaType.VIDEO) {
                    btnView.text = if (mediaType == MediaType.PDF) btnView.context.getString(R.string.view_pdf) else btnView.context.getString(R.string.view_video)
                    btnView.visibility = View.VISIBLE
                } else {
                    btnView.visibility = View.GONE
                }

                // The listener keeps the position from bind time and reads items[position] only
                // when clicked.
                findViewById<Button>(R.id.btnView).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val intent = if (mediaType == MediaType.PDF) {
                            // A null url or title is passed as an empty string.
                            PdfViewerActivity.newIntent(context, items[position].url ?: "", items[position].title ?: "")
                        } else if (mediaType == MediaType.VIDEO) {
                            VideoPlayerActivity.newIntent(context, items[position].url ?: "")
                        } else {
                            return
                        }
                        // This context is the row view's context, taken from the itemView receiver
                        // of run.
                        context.startActivity(intent)
                    }
                })
            }
        } else if (holder is RecyclerViewExtended.b.b_2) {
            super.b(holder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == c) {
            // attachToRoot is false because RecyclerView attaches the returned view itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.policy_cell, parent, false)
            return PolicyViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_loader, parent, false)
            return RecyclerViewExtended.b.b_2(view)
        }
    }

    /**
     * The views are found with findViewById on each bind rather than cached.
     */
    class PolicyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
