/*
 * Binds a possibly null list of cart items to RecyclerView rows, inflating one summary cell per
 * item and filling in its name, line price and quantity text.
 */
package ralberen.cartsummary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ralberen.order.CartObject
import ralberen.resources.Layout
import ralberen.resources.StringRes
import ralberen.resources.ViewIds
import ralberen.utils.formatPrice

class CartSummaryAdapter(val cartList: ArrayList<CartObject>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns a CartItemViewHolder.
        val viewHolder = holder as CartItemViewHolder

        viewHolder.itemView.apply {
            val item = cartList?.get(position)
            item?.let { cartItem ->
                findViewById<TextView>(ViewIds.txtProductName).text = cartItem.name
                findViewById<TextView>(ViewIds.txtPrice).text =
                    formatPrice(cartItem.sellingPrice * cartItem.cartQuantity)
                findViewById<TextView>(ViewIds.txtQty).text =
                    context.getString(StringRes.eshop_cart_qty, cartItem.cartQuantity)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CartItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(Layout.cart_summary_cell, parent, false)
        )
    }

    override fun getItemCount(): Int = cartList?.size ?: 0

    class CartItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
