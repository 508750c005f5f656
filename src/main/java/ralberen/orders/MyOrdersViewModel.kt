/*
 * Fetches orders for the current filter and exposes each repository result through orders, with
 * postLoading called before every request. Assigning a new filter starts a fetch at once.
 * loadNextPage changes the page index inside the existing filter and then fetches, so each call
 * requests the next page.
 */
package ralberen.orders

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ralberen.api3.ApiResult
import ralberen.eshopee.EShopeeRepository
import ralberen.helpers.postLoading
import ralberen.logging.Logger
import ralberen.order.MyOrdersFilter
import ralberen.order.Order

class MyOrdersViewModel(application: Application) : AndroidViewModel(application) {
    var orders: MutableLiveData<ApiResult<List<Order>>> = MutableLiveData<ApiResult<List<Order>>>()
        private set
    private val ordersRepository: EShopeeRepository = EShopeeRepository()
    var filter: MyOrdersFilter = MyOrdersFilter()
        set(value) {
            field = value
            fetchOrders()
        }

    fun fetchOrders() {
        Logger.getInstance().log(
            Logger.LogLevel.Info,
            "MyOrdersViewModel",
            "getOrders",
            "API call: getOrders"
        )
        postLoading(true, orders)
        viewModelScope.launch(Dispatchers.IO){
            // The coroutine reads filter when it runs, so it uses the filter's latest state.
            orders.postValue(ordersRepository.getOrders(filter))
        }
    }

    fun loadNextPage() {
        // This changes a field of the same object, so the setter does not fire and the fetch is
        // called explicitly. For example, page 2 becomes 3.
        filter.pageIndex = filter.pageIndex + 1
        fetchOrders()
    }
}
