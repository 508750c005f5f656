/*
 * Shows announcements in an extended RecyclerView, inflating a policy_cell row for announcement
 * items and a recycler_loader row for any other view type. Each row hides its title and
 * description when they are empty. It shows a view button only for PDF and VIDEO media, labelled
 * from string resources. The adapter keeps the mutable list it is given. addItems appends to that
 * list and passes the new size to d. Each button gets an AnnouncementClickListener that reads the
 * same list by position.
 */
package ralberen.announcements

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jainteerthmathura.myprayer.R
import com.calbetra.recyclerextended.RecyclerViewExtended
import ralberen.facility.MediaType
import ralberen.ids3.ResourceIds
import ralberen.language.Announcement
import ralberen.recyclerextended.OnLoadMoreListener

class AnnouncementAdapter(context: Context, recEventList: RecyclerViewExtended,
    val list: ArrayList<Announcement>, listener: OnLoadMoreListener
) :RecyclerViewExtended.b<RecyclerView.ViewHolder>(recEventList ,list.size, listener) {
    /**
     * Appends rather than replaces, so 10 existing items plus 10 new ones leaves 20, and that size
     * is what d receives.
     */
    fun addItems(eventList:List<Announcement>){
        list.addAll(eventList)
        d(list.size)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        // Only viewType c_3 gets an announcement row; every other type falls back to the loader
        // layout wrapped in b_2.
        if (viewType == c_3) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.policy_cell, parent,
                false
            )
            viewHolder = AnnouncementViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.recycler_loader, parent,
                false
            )
            viewHolder = RecyclerViewExtended.b.b_2(view)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is AnnouncementViewHolder) {
            val itemView = holder.itemView
            val type = list[position].type

            // Null and empty titles are handled alike. The else branch sets the view visible again
            // because a recycled row may have been hidden for an earlier item.
            if (list[position].title.isNullOrEmpty()) {
                itemView.findViewById<TextView>(ResourceIds.txtTitle).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(ResourceIds.txtTitle).visibility = View.VISIBLE
                itemView.findViewById<TextView>(ResourceIds.txtTitle).text = list[position].title
            }

            if (list[position].description.isNullOrEmpty()) {
                itemView.findViewById<TextView>(ResourceIds.txtDesc).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(ResourceIds.txtDesc).visibility = View.VISIBLE
                itemView.findViewById<TextView>(ResourceIds.txtDesc).text = list[position].description
            }

            // The listener is attached for every type, but for types other than PDF and VIDEO the
            // button is gone and its listener does nothing.
            itemView.findViewById<Button>(ResourceIds.btnView).apply {
                if (type == MediaType.PDF || type == MediaType.VIDEO) {
                    visibility = View.VISIBLE
                    text =
                        if (type == MediaType.PDF) context.getString(R.string.view_pdf) else context.getString(
                            R.string.view_video
                        )
                } else {
                    visibility = View.GONE
                }

                // The position is captured at bind time, and the listener looks up the list entry
                // at that index when clicked.
                setOnClickListener(
                    AnnouncementClickListener(
                        itemView,
                        type,
                        this@AnnouncementAdapter,
                        position
                    )
                )
            }
        }else if(holder is RecyclerViewExtended.b.b_2){
            super.b(holder)
        }
    }
    class AnnouncementViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
