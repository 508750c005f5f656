/*
 * Shows each cart entry as a row with name, description, thumbnail, quantity, price, optional
 * discount and validation error, and hands the row's button clicks to listener objects that get
 * the item, the row view, this adapter and the position. selectedPosition marks the one row whose
 * server request is running, and that row shows a progress bar in place of its remove control.
 * When the request ends, finishRemoval or finishUpdate applies the change to cartList if it
 * succeeded, resets selectedPosition to -1 and redraws. Binding also writes discountedPrice back
 * into each CartObject, so that value is current only for rows already bound.
 */
package ralberen.cart

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.button.MaterialButton
import kotlin.math.min
import ralberen.R
import ralberen.format.formatCurrency
import ralberen.format.formatPercentage
import ralberen.order.CartObject

/**
 * cartList is edited in place by finishRemoval and finishUpdate rather than replaced.
 */
class CartAdapter(
    var cartList: ArrayList<CartObject>,
    val removeFromCart: (Int, Int) -> Unit,
    val updateCart: (item: CartObject, type: Int) -> Unit

): RecyclerView.Adapter<CartAdapter.CartViewHolder>() {
    // Position of the item whose cart request is in progress, or -1
    var selectedPosition: Int = -1
    /**
     * The holder caches no views, so every bind looks each view up again with findViewById.
     */
    class CartViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartViewHolder {
        return CartViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.my_cart_cell, parent, false))
    }

    override fun getItemCount(): Int {
        return cartList.size
    }

    override fun onBindViewHolder(holder: CartViewHolder, position: Int) {
        holder.itemView.apply {
            val item = cartList[position]

            // Both branches set both views because rows are recycled; without the else, a reused
            // row would keep showing the spinner.
            if (selectedPosition == position) {
                findViewById<RelativeLayout>(R.id.lytRemoveFromCart).visibility = View.GONE
                findViewById<ProgressBar>(R.id.progressCart).visibility = View.VISIBLE
            } else {
                findViewById<ProgressBar>(R.id.progressCart).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.lytRemoveFromCart).visibility = View.VISIBLE
            }

            // The labels show only for a non-null, nonzero discount, but a zero discount still
            // goes through the let block below, so discountedPrice ends up equal to the base
            // price.
            if(item.discount != null && item.discount!!.toDouble() != 0.0){
                this.findViewById<TextView>(R.id.txtBasePrice).visibility = View.VISIBLE
                this.findViewById<TextView>(R.id.txtDiscount).visibility = View.VISIBLE
            } else {
                this.findViewById<TextView>(R.id.txtBasePrice).visibility = View.GONE
                this.findViewById<TextView>(R.id.txtDiscount).visibility = View.GONE
            }
            item.discount?.let {
                // For example, sellingPrice 50, cartQuantity 2 and discount 10 give basePrice 100
                // and discountedPrice 100 - 10 = 90.
                val basePrice = item.sellingPrice * item.cartQuantity.toDouble()
                this.findViewById<TextView>(R.id.txtBasePrice).text = basePrice.formatCurrency()
                this.findViewById<TextView>(R.id.txtBasePrice).paintFlags = this.findViewById<TextView>(R.id.txtBasePrice).paintFlags or  Paint.STRIKE_THRU_TEXT_FLAG
                val text = context.getString(R.string.cart_discount, it.toDouble().formatPercentage())
                this.findViewById<TextView>(R.id.txtDiscount).text = text
                item.discountedPrice = basePrice - (basePrice * it.toDouble() / 100)
            } ?: run {
                item.discountedPrice = item.sellingPrice * item.cartQuantity.toDouble()
            }
            this.findViewById<TextView>(R.id.txtPrice).text = item.discountedPrice.formatCurrency()
            this.findViewById<TextView>(R.id.txtName).text = item.name
            this.findViewById<TextView>(R.id.txtDescription).text = item.description
            // The shown limit is the smaller of stock and sell limit: current 8 with max 5 shows
            // 5, and a null max shows 8.
            this.findViewById<TextView>(R.id.txtMaxQty).text = context.getString(R.string.cart_max, min(item.currentQuantity, item.maxSellQuantity?:item.currentQuantity))
            this.findViewById<TextView>(R.id.txtProductQty).text = item.cartQuantity.toString()

            var requestOptions = RequestOptions().placeholder(R.drawable.default_image).error(R.drawable.error_image)
            Glide.with(this.context).load(item.thumbnailPath).apply(requestOptions).into(this.findViewById<ImageView>(R.id.imgProduct))
            // Visibility is set in both cases so a recycled row does not keep an earlier item's
            // error.
            if(item.errorMsg.isNullOrEmpty()){
                this.findViewById<TextView>(R.id.txtValidateError).visibility = View.GONE

            }else{
                this.findViewById<TextView>(R.id.txtValidateError).visibility = View.VISIBLE
                this.findViewById<TextView>(R.id.txtValidateError).text = cartList[position].errorMsg
            }
            // Listeners keep the position from bind time, and a removal shifts later positions,
            // which is why finishRemoval redraws every row.
            this.findViewById<MaterialButton>(R.id.btnRemoveFromCart).setOnClickListener(RemoveFromCartClickListener(item,this,this@CartAdapter, position))
            this.findViewById<ImageButton>(R.id.btnQtyAdd).setOnClickListener(QtyAddClickListener(item, this, this@CartAdapter, position))
            this.findViewById<ImageButton>(R.id.btnQtyRemove).setOnClickListener(QtyRemoveClickListener(item, this, this@CartAdapter, position))
        }
    }

    /**
     * Reads selectedPosition as the index of the row whose removal ended; on success that element
     * leaves the list, and either way all rows redraw so the spinner clears and positions
     * renumber.
     */
    fun finishRemoval(isSuccess: Boolean) {
        if (isSuccess) {
            cartList.remove(cartList[selectedPosition])
        }
        selectedPosition = -1
        notifyDataSetChanged()
    }

    /**
     * Only the one row is redrawn, and its rebind recomputes the price from the new quantity;
     * tempPos keeps the index because selectedPosition must already be -1 when the row rebinds, or
     * it would show the spinner again.
     */
    fun finishUpdate(isSuccess: Boolean, newVal: Int) {
        if (isSuccess) {
            cartList[selectedPosition].cartQuantity = newVal
        }
        val tempPos = selectedPosition
        selectedPosition = -1
        notifyItemChanged(tempPos)
    }
}
