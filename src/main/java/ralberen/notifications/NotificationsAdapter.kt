/*
 * Shows a growing list of notifications in an endless-scrolling RecyclerView. The base adapter is
 * given the item count. Item view types get a notifications cell, and any other type gets a loader
 * footer. addItems appends a page to the list and then passes the new size to the base adapter,
 * keeping its count equal to list.size so positions handed to onBindViewHolder stay in range.
 */
package ralberen.notifications

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jainteerthmathura.myprayer.R
import com.calbetra.recyclerextended.RecyclerViewExtended
import ralberen.ids3.ResourceIds
import ralberen.recyclerextended.OnLoadMoreListener
import ralberen.model2.NotificationItem

class NotificationsAdapter(
    context: Context,
    recEventList: RecyclerViewExtended,
    val list: ArrayList<NotificationItem>,
    listener: OnLoadMoreListener,
) : RecyclerViewExtended.EndlessAdapter<RecyclerView.ViewHolder>(recEventList, list.size, listener) {

    fun addItems(eventList: List<NotificationItem>) {
        list.addAll(eventList)
        setItemCount(list.size)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is NotificationViewHolder) {
            val notification = list[position]
            holder.itemView.findViewById<TextView>(ResourceIds.txtTitle).run{
                // A null or empty title hides the TextView. Otherwise it is set visible again,
                // because a recycled view may have been hidden by an earlier binding.
                if(notification.title.isNullOrEmpty()){
                    visibility = View.GONE
                } else{
                    text = notification.title
                    visibility = View.VISIBLE
                }
            }

            holder.itemView.findViewById<TextView>(ResourceIds.txtDesc).run {
                if(notification.description.isNullOrEmpty()){
                    visibility = View.GONE
                } else{
                    text = notification.description
                    visibility = View.VISIBLE
                }
            }
        }
        else {
            // Footer binding is left to the base adapter.
            if (holder is FooterViewHolder) super.bindFooter(holder)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // TYPE_ITEM comes from the base adapter; every other view type is treated as the footer.
        return if (viewType == TYPE_ITEM) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.notifications_cell, parent, false)
            NotificationViewHolder(view)
        } else {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.recycler_loader, parent, false)
            FooterViewHolder(view)
        }
    }

    class NotificationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
