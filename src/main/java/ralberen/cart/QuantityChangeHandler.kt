package ralberen.cart

import androidx.lifecycle.ViewModelProvider
import com.elnorix.eshopee.module.cart.MyCartActivity
import ralberen.order.CartObject

/**
 * The cart rows' quantity change: one more (ADD) or one less (REMOVE) of the item. The new
 * quantity is kept in the screen's state, which finishUpdate applies once the server agrees.
 */
class QuantityChangeHandler(private val activity: MyCartActivity) : (CartObject, Int) -> Unit {

    override fun invoke(item: CartObject, type: Int) {
        val quantity = if (type == ADD) item.cartQuantity + 1 else item.cartQuantity - 1
        activity.state = quantity
        ViewModelProvider(activity).get(MyCartViewModel::class.java).callUpdateCartAPI(item, quantity)
    }

    companion object {
        const val ADD = 1
        const val REMOVE = 2
    }
}
