/*
 * Shows a PDF as a vertical list of page images, one list cell per page. Each time a cell is
 * bound, the page at that position is opened, drawn into a new bitmap, closed again, and the
 * bitmap is put into the cell's TouchImageView. The item count comes straight from the renderer's
 * page count.
 */
package ralberen.pdfviewer

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elnorix.gallery.business.TouchImageView
import ralberen.facility.LayoutIds
import ralberen.facility.ViewIds

class PdfPageAdapter(
    private val renderer: PdfRenderer,
) : RecyclerView.Adapter<PdfPageAdapter.PageViewHolder>() {

    class PageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private var currentPage: PdfRenderer.Page? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.pdf_page_cell, parent, false)
        return PageViewHolder(view)
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        // PdfRenderer allows only one page to be open at a time, so any page still open is closed
        // before the next one is opened.
        currentPage?.close()
        currentPage = renderer.openPage(position)

        // The bitmap is sized in the page's own units. For example, a 612x792 page gives a 612x792
        // ARGB_8888 bitmap of 612*792*4 = 1,938,816 bytes.
        val bitmap = Bitmap.createBitmap(currentPage?.width ?: 0, currentPage?.height ?: 0, Bitmap.Config.ARGB_8888)
        currentPage?.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
        currentPage?.close()
        currentPage = null

        holder.itemView.findViewById<TouchImageView>(ViewIds.imgPage).setImageBitmap(bitmap)
    }

    override fun getItemCount(): Int = renderer.pageCount
}
