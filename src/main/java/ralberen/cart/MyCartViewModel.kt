/*
 * Runs the cart's server calls (loading the cart, removing an item, changing a quantity, clearing
 * and validating), and each call reports through its own LiveData. Every call first posts a
 * loading state, then launches a coroutine on the IO dispatcher in viewModelScope and posts the
 * repository's ApiResult, so observers see loading and then the result. The coroutines are
 * cancelled when the ViewModel is cleared. Calls are not serialized, so two calls on the same
 * LiveData can finish in either order.
 */
package ralberen.cart

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ralberen.api3.ApiResult
import ralberen.booking9.Booking
import ralberen.livedata.postLoading
import ralberen.logging.Logger
import ralberen.order.CartObject
import ralberen.order.ValidateOrder
import ralberen.repository.CartRepository
import ralberen.prefs.SessionStore

class MyCartViewModel(application: Application) : AndroidViewModel(application) {

    private val cartRepository = CartRepository()
    val cartListResult = MutableLiveData<ApiResult<ArrayList<CartObject>>>()
    val removeFromCartResult = MutableLiveData<ApiResult<Booking>>()
    val updateCartResult = MutableLiveData<ApiResult<Booking>>()
    val clearCartResult = MutableLiveData<ApiResult<Booking>>()
    val validateCartResult = MutableLiveData<ApiResult<List<ValidateOrder>>>()


    /**
     * postValue is used rather than setValue because the result is delivered from an IO thread.
     */
    fun getCartList(){
        Logger.getInstance().log(Logger.LogLevel.Info, "CartSummaryViewModel", "getCartList", "API call: getCartList")
        cartListResult.postLoading()
        viewModelScope.launch(Dispatchers.IO) {
            cartListResult.postValue(cartRepository.getCartList())
        }
    }
    fun callRemoveFromCartAPI(cartId : Int){
        Logger.getInstance().log(Logger.LogLevel.Info, "CartSummaryViewModel", "callRemoveFromCartAPI", "API call: callRemoveFromCartAPI")
        removeFromCartResult.postLoading()
        viewModelScope.launch(Dispatchers.IO) {
            removeFromCartResult.postValue(cartRepository.removeProductFromCart(cartId))
        }
    }
    /**
     * The price sent is sellingPrice times the new quantity, so 50 and 3 give 150, with no
     * discount applied; the customer id is read from SessionStore inside the coroutine, off the
     * main thread.
     */
    fun callUpdateCartAPI(cartObject: CartObject, quantity: Int) {
        Logger.getInstance().log(Logger.LogLevel.Info, "CartSummaryViewModel", "callUpdateCartAPI", "API call: callUpdateCartAPI")
        updateCartResult.postLoading()
        viewModelScope.launch(Dispatchers.IO) {
            updateCartResult.postValue(cartRepository.updateCart(
                cartId = cartObject.id,
                productId = cartObject.productId,
                quantity = quantity,
                price = cartObject.sellingPrice * quantity.toDouble(),
                customerId = SessionStore.getUser(getApplication<Application>()).customerId
            ))
        }
    }
    fun clearCartAPI(list: ArrayList<CartObject>){
        Logger.getInstance().log(Logger.LogLevel.Info, "CartSummaryViewModel", "clearCartAPI", "API call: clearCartAPI")
        clearCartResult.postLoading()
        viewModelScope.launch(Dispatchers.IO) {
            clearCartResult.postValue(cartRepository.clearCart(list))
        }
    }
    /**
     * A missing user id is sent as 0.
     */
    fun validateCartAPI(list: ArrayList<CartObject>){
        Logger.getInstance().log(Logger.LogLevel.Info, "CartSummaryViewModel", "validateCartAPI", "API call: validateCartAPI")
        validateCartResult.postLoading()
        viewModelScope.launch(Dispatchers.IO) {
            validateCartResult.postValue(cartRepository.validateOrder(SessionStore.getUserId(getApplication<Application>()) ?: 0, list))
        }
    }

}
