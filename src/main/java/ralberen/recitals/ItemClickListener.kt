/*
 * Forwards a tap on a row to the adapter's openItem, passing the item and position captured when
 * the row was bound.
 */
package ralberen.recitals

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ralberen.media.MediaFileObject

class ItemClickListener(private val item: MediaFileObject, view: View, private val adapter: RecitalsAdapter, private val position: Int, recitalViewHolder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.openItem(item, position)
    }
}
