/*
 * Shows category rows and subcategory rows in one RecyclerView list, choosing each row's layout
 * from the item's type. getItemViewType returns the ItemType ordinal, onCreateViewHolder turns
 * that ordinal into a category or subcategory holder, and onBindViewHolder fills the holder's text
 * views. Tapping a subcategory row opens the product list for that row's category.
 */
package ralberen.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elnorix.eshopee.module.product.ProductListActivity
import ralberen.resources.Layout
import ralberen.resources.ViewIds

class CategoryAdapter(private val categories: List<CategoryItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        return categories[position].type.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView

        val item = categories[position]
        // The holder class decides which views are filled, and it matches the item's type because
        // both come from getItemViewType for the same position.
        if (holder is SubCategoryViewHolder) {
            view.findViewById<TextView>(ViewIds.txtSubCategoryName).text = item.category.name
            view.findViewById<TextView>(ViewIds.txtSubCategoryDescription).text = item.category.description
            // A new listener is set on each bind and replaces the previous one, so a recycled row
            // opens the category of the item now bound to it.
            view.setOnClickListener(SubCategoryClickListener(item, view, this, position, holder))
        } else {
            view.findViewById<TextView>(ViewIds.txtCategoryName).text = item.category.name
        }
    }

    class SubCategoryClickListener(
        private val item: CategoryItem,
        private val itemView: View,
        adapter: CategoryAdapter,
        position: Int,
        holder: RecyclerView.ViewHolder
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            itemView.context.startActivity(
                ProductListActivity.createIntent(itemView.context, item.category)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the CATEGORY ordinal gets the subcategory layout and holder, so
        // a new ItemType value would be shown as a subcategory row.
        return if (viewType == ItemType.CATEGORY.ordinal) {
            val view = LayoutInflater.from(parent.context)
                .inflate(Layout.category_cell, parent, false)
            CategoryViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(Layout.sub_category_cell, parent, false)
            SubCategoryViewHolder(view)
        }
    }

    override fun getItemCount(): Int = categories.size

    class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view)
    class SubCategoryViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
