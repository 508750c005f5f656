/*
 * Shows a fixed-size grid of media thumbnails, each cell a square sized from the parent's width
 * and the column count given to the constructor. onCreateViewHolder inflates and sizes a cell, and
 * onBindViewHolder fills it from mediaList at the same position. Binding sets the video or YouTube
 * badge, loads the thumbnail through Glide, and attaches a MediaItemClickListener that carries the
 * item, the view, this adapter and the position.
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
import ralberen.facility.DrawableIds
import ralberen.facility.LayoutIds
import ralberen.facility.MediaType
import ralberen.facility.ViewIds
import ralberen.media.MediaFileObject

class GalleryCellAdapter(
    @JvmField var mediaList: ArrayList<MediaFileObject>,
    val cellCount: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Binds a MediaFileObject to a CellViewHolder view.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns CellViewHolder.
        val view = (holder as CellViewHolder).itemView
        val mediaFile = mediaList[position]

        // Reset icons of a recycled cell before showing the matching one
        view.findViewById<CardView>(ViewIds.imgVideoIcon).visibility = View.GONE
        view.findViewById<ImageView>(ViewIds.imgYouTubeVideoIcon).visibility = View.GONE
        // A file type that matches neither case leaves both badges hidden from the reset above.
        when {
            MediaType.VIDEO.equalsTo(mediaFile.fileType) ->
                view.findViewById<CardView>(ViewIds.imgVideoIcon).visibility = View.VISIBLE
            MediaType.YOUTUBE_VIDEO.equalsTo(mediaFile.fileType) ->
                view.findViewById<ImageView>(ViewIds.imgYouTubeVideoIcon).visibility = View.VISIBLE
        }

        // The placeholder shows while loading and the error drawable shows if the load fails, so a
        // recycled cell never keeps the previous thumbnail.
        Glide.with(view.context)
            .load(mediaFile.thumbnailPath)
            .placeholder(DrawableIds.default_image)
            .error(DrawableIds.error_image)
            .into(view.findViewById<ImageView>(ViewIds.imgGallery))

        view.setOnClickListener(MediaItemClickListener(mediaFile, view, this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.gallery_cell, parent, false)

        // The spacing is 20dp with four columns and 10dp otherwise, converted to pixels using the
        // screen density.
        val spacingDp = if (cellCount == 4) 20f else 10f
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, spacingDp, parent.resources.displayMetrics
        ).toInt()

        // The parent must already be measured, because measuredWidth is 0 before layout and would
        // give zero-width cells.
        val availableWidth = parent.measuredWidth - padding
        val params = view.layoutParams
        // Integer division floors the width, for example (1080 - 40) / 4 = 260px at density 2; the
        // height copies it so the cell is square.
        params.width = availableWidth / cellCount
        params.height = params.width

        return CellViewHolder(view)
    }

    override fun getItemCount(): Int = mediaList.size

    /**
     * ViewHolder for grid cells
     */
    class CellViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
