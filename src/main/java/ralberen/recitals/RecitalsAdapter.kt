/*
 * Shows media rows with a loading footer in an endless list and opens the tapped item. Each bind
 * attaches an ItemClickListener that calls openItem. Videos, audio, YouTube and PDFs start a
 * viewer activity. Any other type is handed to the callback as a URL and marks that row as
 * selected, which shows its progress bar until the selection changes. addItems and the count
 * methods keep the EndlessAdapter's item count in step with the shared list.
 */
package ralberen.recitals

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jainteerthmathura.myprayer.R
import com.elnorix.gallery.modules.pdfViewer.PdfViewerActivity
import com.elnorix.gallery.modules.videoPlayer.VideoPlayerActivity
import com.elnorix.gallery.modules.youtubePlayer.YouTubeVideoPlayerActivity
import com.calbetra.recyclerextended.RecyclerViewExtended
import ralberen.facility.MediaType
import ralberen.recyclerextended.OnLoadMoreListener
import ralberen.media.MediaFileObject

/**
 * The list's size at construction becomes the starting item count, and addItems later grows this
 * same list in place.
 */
class RecitalsAdapter(
    var context: Context,
    recRecitals: RecyclerViewExtended,
    private val list: ArrayList<MediaFileObject>,
    listener: OnLoadMoreListener,
    private val callback: (url:String) -> Unit
) : RecyclerViewExtended.EndlessAdapter<RecyclerView.ViewHolder>(recRecitals, list.size, listener) {

    /**
     * Only one row at a time shows a progress bar; null means no row is being fetched.
     */
    var selectedPosition: Int? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Rows of the item type get a media cell; every other view type gets the loader footer.
        return if(viewType == TYPE_ITEM) {
            val view = LayoutInflater.from(parent.context ).inflate(R.layout.recitals_cell, parent, false)
            RecitalViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_loader, parent, false)
            RecyclerViewExtended.EndlessAdapter.FooterViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is RecitalViewHolder) {
            // Only item holders reach this branch, so position indexes the list directly.
            val item = list[position]

            val textView  = holder.itemView.findViewById<TextView>(R.id.txtMediaName)
            textView.text = item.title

            val progressBar = holder.itemView.findViewById<ProgressBar>(R.id.progressRecitals)
            // Every bind sets visibility explicitly, because a recycled holder may still show the
            // bar from an earlier row.
            progressBar.visibility = if (selectedPosition != null && position == selectedPosition) View.VISIBLE else View.GONE

            // The placeholder shows while the thumbnail loads, and the error image shows if
            // loading fails.
            Glide.with(holder.itemView.context).load(item.thumbnailPath).apply(RequestOptions().placeholder(R.drawable.default_image).error(R.drawable.error_image)).into( holder.itemView.findViewById<ImageView>(R.id.imgMedia))

            holder.itemView.setOnClickListener(ItemClickListener(item, holder.itemView, this, position, holder))
        } else if(holder is RecyclerViewExtended.EndlessAdapter.FooterViewHolder) {
            bindFooter(holder)
        }
    }

    /**
     * Open media item in default system or app.
     * @param model media to be opened
     * @param position position in adapter
     */
    fun openItem(model: MediaFileObject, position: Int) {
        // The when yields an Intent, or null for the fallback branch; on null, the elvis return
        // skips both startActivity and the finish check.
        context.startActivity(
            when(MediaType.fromValue(model.fileType)) {
                MediaType.VIDEO,
                MediaType.AUDIO -> VideoPlayerActivity.newIntent(context, model.filePath)
                MediaType.YOUTUBE_VIDEO -> YouTubeVideoPlayerActivity.createIntent(context, model.filePath)
                MediaType.PDF -> PdfViewerActivity.newIntent(context, model.filePath, null)
                else -> {
                    val oldValue = selectedPosition
                    selectedPosition = position
                    if (oldValue != null) {
                        notifyItemChanged(oldValue)
                    }
                    callback(model.filePath)
                    notifyItemChanged(position)
                    null
                }
            } ?: return)

        // After a viewer is launched for the only item, the host activity closes, if the context
        // is one.
        if(list.size == 1) {
            (context as? Activity)?.finish()
        }
    }

    /** The rows shown, in order. */
    val items: ArrayList<MediaFileObject>
        get() = list

    /** The row whose file is being fetched (its progress bar shows), or null. */
    var selectedItem: Int?
        get() = selectedPosition
        set(value) = updateSelectedPosition(value)

    /** Sets the row count after items changed and redraws. */
    fun notifyItemsChanged(count: Int) = setItemCount(count)

    /** Back to the first-page state: the footer loads and more pages are expected. */
    fun refresh() = showLoading()

    /**
     * The rows are appended to the shared list, and the count is then reset to its new size so the
     * new rows appear.
     */
    fun addItems(eventList: List<MediaFileObject>) {
        list.addAll(eventList)
        setItemCount(list.size)
    }

    /**
     * Only the previously selected row is redrawn here, so its progress bar is hidden; the new
     * position is stored but its row is not notified.
     */
    fun updateSelectedPosition(position: Int?) {
        val oldValue = selectedPosition
        selectedPosition = position
        if (oldValue != null) {
            notifyItemChanged(oldValue)
        }
    }

    class RecitalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
