/*
 * Holds checkout state for a cart summary. Assigning cartItems recomputes the totals, assigning an
 * address posts whether it is valid, and placeOrder sends the user, address, coupon and items to
 * the repository, then posts the result to placeOrderLiveData.
 */
package ralberen.cartsummary

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ralberen.api3.ApiResult
import ralberen.eshopee.EShopeeRepository
import ralberen.helpers.LiveDataHelper
import ralberen.logging.Logger
import ralberen.model.Address
import ralberen.model.InitiatePayment
import ralberen.order.CartObject
import ralberen.prefs.SessionStore

class CartSummaryViewModel(application: Application) : AndroidViewModel(application){
    val orderRepository: EShopeeRepository = EShopeeRepository()
    var subtotal = 0.0
    var discount = 0.0
    var tax = 0.0
    var surcharge = 0.0
    var grandTotal = 0.0
    /**
     * Totals are zeroed and recomputed from the new list on every assignment.
     */
    var cartItems: ArrayList<CartObject>? = null
        set(value) {
            field = value
            subtotal = 0.0
            discount = 0.0
            tax = 0.0
            surcharge = 0.0
            value?.forEach {
                // The per-unit price after the percentage discount, with a null discount counted
                // as zero: 200.0 at 10 gives 180.0.
                val pricePerCell = it.sellingPrice - (it.sellingPrice * (it.discount ?: 0.0) / 100)
                // Both tax percentages apply to the discounted unit price: 180.0 at tax1 5 gives
                // 9.0 per unit.
                val taxPercentage1PricePerCell = pricePerCell * (it.tax1 ?: 0.0) / 100
                val taxPercentage2PricePerCell = pricePerCell * (it.tax2 ?: 0.0) / 100

                subtotal += (it.sellingPrice * it.cartQuantity)
                discount += (it.sellingPrice * (it.discount ?: 0.0) / 100) * it.cartQuantity

                tax += taxPercentage1PricePerCell * it.cartQuantity
                surcharge += taxPercentage2PricePerCell * it.cartQuantity
            }
            // For example, one item at 200.0 with quantity 2, discount 10, tax1 5 and tax2 0 gives
            // subtotal 400.0, discount 40.0, tax 18.0 and grandTotal 378.0.
            grandTotal = subtotal - discount + tax + surcharge
        }
    var selectedAddress: Address = Address()
        set(value) {
            field = value
            addressValidLiveData.postValue(value.isValid())
        }
    val placeOrderLiveData: MutableLiveData<ApiResult<InitiatePayment>> = MutableLiveData()
    val addressValidLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var couponCode: String = ""


    fun placeOrder() {
        Logger.instance().log(
            Logger.LogLevel.Info,
            "CartSummaryViewModel",
            "placeOrderAPI",
            "API call: placeOrderAPI"
        )
        // An interim result is posted before the request starts, so observers hear from
        // placeOrderLiveData before the IO work ends.
        LiveDataHelper.postResult(null, true, null, 5, placeOrderLiveData)
        viewModelScope.launch(Dispatchers.IO) {
            // This runs on the IO dispatcher, so the result is posted rather than set; a missing
            // user id is sent as 0.
            placeOrderLiveData.postValue(
                orderRepository.placeOrder(
                    SessionStore.AccountLogout.getUserId(getApplication()) ?: 0,
                    selectedAddress.toString(),
                    couponCode,
                    cartItems
                )
            )
        }
    }
}
