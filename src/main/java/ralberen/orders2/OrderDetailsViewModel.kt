/*
 * Loads one order's details for the UI. Each call posts a loading result to orderDetails, then
 * posts the repository's result from an IO coroutine in viewModelScope.
 */
package ralberen.orders2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ralberen.order.MyOrderDetails
import ralberen.eshopee.EShopeeRepository
import ralberen.logging.Logger
import ralberen.logging.Logger.LogLevel
import ralberen.api3.ApiResult

class OrderDetailsViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = EShopeeRepository()
    val orderDetails = MutableLiveData<ApiResult<MyOrderDetails?>>()

    fun getOrderDetails(orderId: String) {
        Logger.getInstance().log(
            LogLevel.Info,
            "OrderDetailsViewModel",
            "getOrderDetails",
            "API call: getOrderDetails"
        )
        // postValue keeps only the latest pending value, so a fast reply can replace this loading
        // state before any observer sees it.
        orderDetails.postValue(ApiResult(isLoading = true))
        viewModelScope.launch(Dispatchers.IO) {
            orderDetails.postValue(repository.getOrderDetails(orderId))
        }
    }
}
