/*
 * Holds product-list, add-to-cart and cart-list results as LiveData and fills them from
 * EShopeeRepository on the IO dispatcher. Each call first marks its LiveData as loading, then
 * posts the repository result from a background coroutine, so observers see loading followed by
 * the result. The product query follows filter: assigning a new filter reloads, and loadNextPage
 * advances the page index before reloading.
 */
package ralberen.productlist

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ralberen.api3.ApiResult
import ralberen.cart.AddToCartResponse
import ralberen.eshopee.EShopeeRepository
import ralberen.livedata.setLoading
import ralberen.logging.Logger
import ralberen.order.CartObject
import ralberen.order.Category
import ralberen.order.Product
import ralberen.order.ProductFilter
import ralberen.prefs.SessionStore

internal class ProductListViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Each product load replaces this value rather than merging pages.
     */
    private val productList = MutableLiveData<ApiResult<List<Product>>>()
    private val addToCartResult = MutableLiveData<ApiResult<AddToCartResponse>>()
    private val cartList = MutableLiveData<ApiResult<ArrayList<CartObject>>>()
    private val productRepository = EShopeeRepository()
    lateinit var category: Category

    /**
     * Assigning a new filter starts a load at once. Changing fields of the current filter does
     * not, so such changes need an explicit loadProductList call.
     */
    internal var filter = ProductFilter()
        set(value) {
            field = value
            loadProductList()
        }

    fun productList() = productList

    fun addToCartResult() = addToCartResult

    fun cartList() = cartList

    /**
     * Sends the product id, its cartQuantity, a total of cartQuantity times sellingPrice (3 × 50.0
     * = 150.0) and the session user id.
     */
    fun addToCart(productObject: Product) {
        Logger.getInstance().log(Logger.LogLevel.Info, "ProductListViewModel", "callAddToCartAPI", "API call: callAddToCartAPI")
        setLoading(true, addToCartResult)
        viewModelScope.launch(Dispatchers.IO) {
            addToCartResult.postValue(productRepository.addProductToCart(productObject.id,
                    productObject.cartQuantity,
                    productObject.cartQuantity * productObject.sellingPrice,
                    SessionStore.getSession(getApplication()).userId))
        }
    }

    fun loadCartList() {
        Logger.getInstance().log(Logger.LogLevel.Info, "ProductListViewModel", "getCartList", "API call: getCartList")
        setLoading(true, cartList)
        viewModelScope.launch(Dispatchers.IO) {
            cartList.postValue(productRepository.getCartList())
        }
    }

    fun loadProductList() {
        Logger.getInstance().log(Logger.LogLevel.Info, "ProductListViewModel", "getProductList", "API call: getProductList")
        setLoading(true, productList)
        viewModelScope.launch(Dispatchers.IO) {
            productList.postValue(productRepository.getProducts(filter))
        }
    }

    /**
     * Incrementing pageIndex does not pass through the filter setter, so the reload is called
     * explicitly.
     */
    fun loadNextPage() {
        filter.pageIndex++
        loadProductList()
    }
}
