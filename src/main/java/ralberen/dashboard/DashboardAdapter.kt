/*
 * Shows DashboardItem rows in a RecyclerView, with one layout per cell kind. Each item's type code
 * goes from getItemViewType into onCreateViewHolder, which picks the layout. onBindViewHolder then
 * fills that layout by position from the same items list. Facility, activity and multimedia rows
 * share one layout and open the item's intent when tapped. The list is read directly, so any
 * change to it needs a matching notify call on the adapter.
 */
package ralberen.dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jainteerthmathura.myprayer.R
import ralberen.ids3.ResourceIds

class DashboardAdapter(val items: ArrayList<DashboardItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Returns the CellType code, for example 3 for FACILITY, so RecyclerView keeps and recycles
     * holders separately for each kind.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items.get(position)
        return item.type.value
    }

    /**
     * The holder classes add no fields, so binding looks up views from itemView on every bind.
     */
    class HeaderViewHolder (view: View) : RecyclerView.ViewHolder (view) {
    }

    class TimingViewHolder (view: View) : RecyclerView.ViewHolder (view) {
    }

    class MultimediaViewHolder (view: View) : RecyclerView.ViewHolder (view) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val type: CellType = CellType.findByValue(viewType)
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder = when (type) {
            CellType.HEADER -> HeaderViewHolder (inflater.inflate(R.layout.dashboard_header_cell, parent, false))
            CellType.TIMINGS -> TimingViewHolder (inflater.inflate(R.layout.dashboard_timing_cell, parent, false))
            // These three kinds share one layout, so binding must use the same view ids for all
            // three.
            CellType.FACILITY, CellType.ACTIVITY, CellType.MULTIMEDIA -> MultimediaViewHolder (inflater.inflate(R.layout.dashboard_multimedia_cell, parent, false))
            // DEFAULT reuses the timing layout, but binding leaves it unfilled.
            CellType.DEFAULT -> TimingViewHolder (inflater.inflate(R.layout.dashboard_timing_cell, parent, false))
        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val view = holder.itemView

        val item = items.get(position)
        // The kind is worked out again from the position. This matches the holder because
        // RecyclerView created it for that same type.
        val type = getItemViewType(position)
        val cellType: CellType = CellType.findByValue(type)
        when (cellType) {
            CellType.HEADER -> {

                val neighbourTextView: TextView = view.findViewById(ResourceIds.txtHeaderText)
                neighbourTextView.setText(item.title)
            }
            CellType.TIMINGS -> {

                val neighbourTextView: TextView = view.findViewById(ResourceIds.txtTiming)
                neighbourTextView.setText(item.title)
            }
            CellType.FACILITY, CellType.ACTIVITY, CellType.MULTIMEDIA -> {

                var imageResId = item.icon
                // Without an icon, the image view is cleared.
                val imageView: ImageView = view.findViewById(ResourceIds.imgFacilityIcon)
                if (imageResId != null) {

                    imageView.setImageResource(imageResId)
                } else {
                    // Clearing is needed because a recycled view may still show the previous row's
                    // icon.
                    imageView.setImageDrawable(null)
                }

                val nameTextView: TextView = view.findViewById(ResourceIds.txtFacilityName)
                nameTextView.setText(item.title)

                // A new listener is set on every bind and replaces the one left from the row this
                // view showed before.
                view.setOnClickListener(DashboardAdapter.CellClickListener(item, view, this, position))
            }
            // Default rows are not filled, so they keep the timing layout's initial content.
            CellType.DEFAULT -> {
            }
        }
    }

    class CellClickListener(private val item: DashboardItem, private val view: View,
                            adapter: DashboardAdapter, position: Int) : View.OnClickListener {
        override fun onClick(v: View) {

            // Launches the item's intent from the context of the row view captured at bind time.
            val intent = item.intent
            view.context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
