/*
 * Shows bookable resources as selectable cards, each with a name and an optional indoor or outdoor
 * label. The row whose id matches selectedResource gets the filled background and white text, and
 * every other row gets the outlined background and the normal text colour. Taps go to a
 * SelectClickListener with the item, row view, adapter and position. Setting resources or
 * selectedResource does not notify the adapter, so callers must refresh it.
 */
package ralberen.nongolf

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ralberen.booking9.ResourcesDetails
import ralberen.ids4.ColorResources
import ralberen.ids4.DrawableResources
import ralberen.ids4.Layout
import ralberen.ids4.Str
import ralberen.ids4.ViewIds
import ralberen.compat.StorageUtils

class ResourcesAdapter(con:Context, val onSelected: (ResourcesDetails) -> Unit):RecyclerView.Adapter<ResourcesAdapter.ViewHolder>() {
    var resources:List<ResourcesDetails>?=null
    var selectedResource:ResourcesDetails?=null


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val view = holder.itemView
        // Shadows the list property with the single item at this position for the rest of the
        // bind.
        val resources = resources?.get(position)
        if(resources != null){
            view.findViewById<TextView>(ViewIds.txtResourcesName).text = resources.name
            if(resources.unitType != null){
                // A value of 1 gives the indoor label and 2 the outdoor label. Any other value
                // leaves the label visible but empty.
                val resourceType = resources.unitType.toInt()
                view.findViewById<TextView>(ViewIds.txtResourcesType).visibility = View.VISIBLE
                view.findViewById<TextView>(ViewIds.txtResourcesType).text =
                    when(resourceType){
                        1->view.context.getString(Str.resource_type_indoor)
                        2->view.context.getString(Str.resource_type_outdoor)
                        else -> ""
                    }
            }else{
                // The label is hidden when unitType is null, so a recycled row does not keep an
                // earlier row's label.
                view.findViewById<TextView>(ViewIds.txtResourcesType).visibility = View.GONE
            }
            val res_id = resources.id
            // Selection is matched by id, not by object identity, so a copy with the same id from
            // a reloaded list still shows as selected. Both branches set every style, which a
            // recycled row needs in order to drop the previous row's highlight.
            if(selectedResource != null && res_id == selectedResource!!.id) {
                view.findViewById<RelativeLayout>(ViewIds.viewBackground).background = StorageUtils.getDrawable(view.context, DrawableResources.rounded_rectangle_with_bg)
                view.findViewById<TextView>(ViewIds.txtResourcesName).setTextColor(StorageUtils.getColor(view.context,ColorResources.white))
                view.findViewById<TextView>(ViewIds.txtResourcesType).setTextColor(StorageUtils.getColor(view.context,ColorResources.white))
            }else {
                view.findViewById<RelativeLayout>(ViewIds.viewBackground).background =
                    StorageUtils.getDrawable(view.context, DrawableResources.rounded_rectangle_without_bg)
                view.findViewById<TextView>(ViewIds.txtResourcesName)
                    .setTextColor(StorageUtils.getColor(view.context,ColorResources.text_color))
                view.findViewById<TextView>(ViewIds.txtResourcesType)
                    .setTextColor(StorageUtils.getColor(view.context,ColorResources.text_color))
            }
            view.setOnClickListener(SelectClickListener(resources, view, this, position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(Layout.activity_resources_cell, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return resources?.size ?: 0
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
