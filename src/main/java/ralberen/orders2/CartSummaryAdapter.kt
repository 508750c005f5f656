/*
 * Shows a nullable list of cart products in a RecyclerView. Each row inflates the cart summary
 * cell and shows the product's name, formatted price and purchased quantity. A null list acts as
 * an empty one, because the item count falls back to zero.
 */
package ralberen.orders2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ralberen.resources.Layout
import ralberen.resources.StringRes
import ralberen.resources.ViewIds
import ralberen.order.ProductDetail
import ralberen.utils.DateUtils2

class CartSummaryAdapter(private val cartList: ArrayList<ProductDetail>?) :
    RecyclerView.Adapter<CartSummaryAdapter.CartViewHolder>() {

    class CartViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(Layout.cart_summary_cell, parent, false)
        return CartViewHolder(view)
    }

    override fun onBindViewHolder(holder: CartViewHolder, position: Int) {
        // Returns before touching the views when the list is null, so the row keeps whatever text
        // it already had.
        val cart = cartList?.get(position) ?: return
        val view = holder.itemView

        view.findViewById<TextView>(ViewIds.txtProductName).text = cart.name
        // A null amount sets the text to null, which shows as empty.
        view.findViewById<TextView>(ViewIds.txtPrice).text = cart.amount?.let { DateUtils2.formatPrice(it) }
        view.findViewById<TextView>(ViewIds.txtQty).text =
            view.context.getString(StringRes.eshop_cart_qty, cart.quantityPurchased)
    }

    override fun getItemCount(): Int {
        return cartList?.size ?: 0
    }
}
