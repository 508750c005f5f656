/*
 * Shows a list of Category names in a RecyclerView and reports the tapped one through the
 * constructor callback; the list sits in the nullable categories field and counts as empty until
 * it is set.
 */
package ralberen.addrequest

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ralberen.qa.Id
import ralberen.addrequestviews.Layouts

class CategoryAdapter(private val getSelectedCategory: (Category) -> Unit): RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    /**
     * Replacing this list does not notify the RecyclerView, so a caller must do that; null is
     * shown as zero rows.
     */
    var categories: List<Category>? = null

    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(Layouts.category_name_cell, parent, false)
            return CategoryViewHolder(view)
        }

        override fun onBindViewHolder(holder: CategoryAdapter.CategoryViewHolder, position: Int) {
            val category = categories?.get(position) ?: return
            holder.itemView.findViewById<TextView>(Id.txtName).text = category.name
            holder.itemView.setOnClickListener {
                getSelectedCategory(category) // Callback when a category is selected
            }
        }

    override fun getItemCount(): Int {
        return categories?.size ?: 0
    }
}
