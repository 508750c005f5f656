package ralberen.cart

import androidx.lifecycle.ViewModelProvider
import com.elnorix.eshopee.module.cart.MyCartActivity

/** The cart rows' remove: takes the cart item (by its cart id) out of the user's cart. */
class RemoveItemHandler(private val activity: MyCartActivity) : (Int, Int) -> Unit {

    override fun invoke(cartId: Int, position: Int) {
        ViewModelProvider(activity).get(MyCartViewModel::class.java).callRemoveFromCartAPI(cartId)
    }
}
