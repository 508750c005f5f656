package ralberen.cart

import android.view.View
import kotlin.math.min
import ralberen.order.CartObject

/*
 * The cart rows' buttons. Each takes one request at a time: it marks its row as the pending one
 * (the row shows its spinner) and hands the request to the adapter's handler; finishRemoval and
 * finishUpdate close it.
 */

private fun CartAdapter.start(position: Int): Boolean {
    if (selectedPosition != -1) return false
    selectedPosition = position
    notifyItemChanged(position)
    return true
}

/** Removes the row's item from the cart. */
class RemoveFromCartClickListener(
    private val item: CartObject,
    private val itemView: View,
    private val adapter: CartAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (adapter.start(position)) adapter.removeFromCart(item.id, position)
    }
}

/** One more of the item, up to the lower of stock and the per-sale limit. */
class QtyAddClickListener(
    private val item: CartObject,
    private val itemView: View,
    private val adapter: CartAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val maxQuantity = min(item.currentQuantity, item.maxSellQuantity ?: item.currentQuantity)
        if (item.cartQuantity < maxQuantity && adapter.start(position)) {
            adapter.updateCart(item, QuantityChangeHandler.ADD)
        }
    }
}

/** One less of the item, down to 1 (the remove button takes it out). */
class QtyRemoveClickListener(
    private val item: CartObject,
    private val itemView: View,
    private val adapter: CartAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (item.cartQuantity > 1 && adapter.start(position)) {
            adapter.updateCart(item, QuantityChangeHandler.REMOVE)
        }
    }
}
