/*
 * Backs a paged media grid in which item rows show thumbnails and any other view type becomes a
 * loader footer. Item cells are square, sized from the parent's measured width minus 20dp, split
 * across columnCount columns. Binding sets the video badges, loads the thumbnail with Glide, and
 * attaches a GridItemClickListener. On click, a PDF opens in PdfViewerActivity. Any other type
 * opens ImageViewerLauncher over only the non-PDF items, starting at the clicked item's index in
 * that filtered list.
 */
package ralberen.gallery

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elnorix.gallery.modules.pdfViewer.PdfViewerActivity
import com.calbetra.recyclerextended.RecyclerViewExtended
import ralberen.facility.DrawableIds
import ralberen.facility.ImageViewerLauncher
import ralberen.facility.LayoutIds
import ralberen.facility.MediaType
import ralberen.facility.ViewIds
import ralberen.media.MediaFileObject
import ralberen.recyclerextended.OnLoadMoreListener

class GalleryGridAdapter(
    var mediaList: ArrayList<MediaFileObject>,
    val columnCount: Int,
    recyclerViewExtended: RecyclerViewExtended,
    listener: OnLoadMoreListener
) : RecyclerViewExtended.b<RecyclerView.ViewHolder>(recyclerViewExtended, mediaList.size, listener) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder that is neither a grid cell nor a footer is left unbound.
        if (holder is GridCellViewHolder) {
            val view = holder.itemView
            val mediaFile = mediaList[position]

            // Toggle video icons
            view.findViewById<CardView>(ViewIds.imgVideoIcon).visibility =
                if (MediaType.VIDEO.equalsTo(mediaFile.fileType)) View.VISIBLE else View.GONE
            // Each badge is set to either VISIBLE or GONE on every bind, so a recycled cell cannot
            // keep the last item's badge.
            view.findViewById<ImageView>(ViewIds.imgYouTubeVideoIcon).visibility =
                if (MediaType.YOUTUBE_VIDEO.equalsTo(mediaFile.fileType)) View.VISIBLE else View.GONE

            // Load image/video thumbnail
            Glide.with(view.context)
                .load(mediaFile.thumbnailPath)
                .placeholder(DrawableIds.default_image)
                .error(DrawableIds.error_image)
                .into(view.findViewById<ImageView>(ViewIds.imgGallery))

            // The position is captured when the cell is bound, and the listener reads the list at
            // that index when the click happens.
            view.setOnClickListener(GridItemClickListener(mediaFile, view, this, position))
        } else if (holder is RecyclerViewExtended.EndlessAdapter.FooterViewHolder) {
            bindFooter(holder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any viewType other than TYPE_ITEM is given the recycler_loader footer layout.
        return if (viewType == TYPE_ITEM) {
            val itemView =
                LayoutInflater.from(parent.context).inflate(LayoutIds.gallery_cell, parent, false)
            // The spacing is a fixed 20dp here whatever the column count, unlike
            // GalleryCellAdapter, which uses 10dp unless it has four columns.
            val spacingPx =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, parent.resources.displayMetrics)
                    .toInt()
            val availableWidth = parent.measuredWidth - spacingPx
            val params = itemView.layoutParams
            // For example, at density 2 with a 1080px parent and 3 columns, (1080 - 40) / 3 =
            // 346px, truncated, and the height matches it.
            params.width = availableWidth / columnCount
            params.height = params.width
            GridCellViewHolder(itemView)
        } else {
            RecyclerViewExtended.EndlessAdapter.FooterViewHolder(
                LayoutInflater.from(parent.context).inflate(LayoutIds.recycler_loader, parent, false)
            )
        }
    }

    /**
     * ViewHolder for grid cells
     */
    class GridCellViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Click listener for grid items
     */
    private class GridItemClickListener(
        private val mediaFile: MediaFileObject,
        private val itemView: View,
        private val adapter: GalleryGridAdapter,
        private val position: Int
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            val context = itemView.context
            // The PDF viewer receives only the file path, read from the adapter's list at the
            // captured position.
            if (MediaType.PDF.equalsTo(mediaFile.fileType)) {
                context.startActivity(
                    PdfViewerActivity.createIntent(itemView.context, adapter.mediaList[position].filePath)
                )
            } else {
                // The copy removes PDFs so the image viewer can page through only images and
                // videos.
                val mediaList = ArrayList<MediaFileObject>()
                mediaList.addAll(adapter.mediaList.filter { !MediaType.PDF.equalsTo(it.fileType) })
                // The start index is remapped into the filtered list. For example, with [img, pdf,
                // img2] and position 2, the filtered list is [img, img2] and the index is 1. The
                // clicked item is not a PDF, so it is present in that list.
                context.startActivity(
                    ImageViewerLauncher
                        .createIntent(itemView.context, mediaList, mediaList.indexOf(adapter.mediaList[position]))
                )
            }
        }
    }
}
