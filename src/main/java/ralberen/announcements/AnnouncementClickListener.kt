/*
 * Opens the media behind an announcement row. PDF items start the PDF viewer with the item's url
 * and title, VIDEO items start the video player with the url, and every other type does nothing.
 */
package ralberen.announcements

import android.view.View
import com.elnorix.gallery.modules.pdfViewer.PdfViewerActivity
import com.elnorix.gallery.modules.videoPlayer.VideoPlayerActivity
import ralberen.facility.MediaType

class AnnouncementClickListener(
    private val itemView: View,
    private val type: MediaType,
    private val adapter: AnnouncementAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            MediaType.PDF -> {
                // The url and title are read from the adapter's list at click time, and a null
                // value is passed on as an empty string.
                itemView.context.startActivity(
                    PdfViewerActivity.createIntent(
                        itemView.context,
                        adapter.list[position].url ?: "" ,
                        adapter.list[position].title ?: ""
                    )
                )
            }
            MediaType.VIDEO -> {
                itemView.context.startActivity(
                    VideoPlayerActivity.createIntent(
                        itemView.context,
                        adapter.list[position].url ?: ""
                    )
                )
            }
            else -> {}
        }
    }
}
