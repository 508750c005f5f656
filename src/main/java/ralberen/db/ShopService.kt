/*
 * Declares the e-shop endpoints for Retrofit: categories, products, the cart (list, add, update,
 * remove, clear), order validation and placing, and the order list with its details.
 * ShopApiClient.getApi builds the implementation from RetrofitObject.authRetrofit, and each path
 * is relative to that instance's base URL. Every method is a suspending POST, so it must be called
 * from a coroutine, and each result wraps its payload in BaseServerResponse.
 */
package ralberen.db

import ralberen.h9.o
import ralberen.h9.r
import ralberen.model.BaseServerResponse
import ralberen.model.ContinueFetchModel
import ralberen.model.InitiatePayment
import ralberen.order.CartObject
import ralberen.order.Category
import ralberen.order.MyOrderDetails
import ralberen.order.MyOrdersFilter
import ralberen.order.Order
import ralberen.order.Product
import ralberen.order.ProductFilter
import ralberen.order.ValidateOrder
import ralberen.wi.c0
import retrofit2.http.Body
import retrofit2.http.POST

/** The e-shop calls: catalogue, the user's cart, orders. */
interface ShopService {

    @POST("api/gtprdctctgrylstfrdvc")
    suspend fun fetchCategories(@Body params: r): c0<BaseServerResponse<List<Category>>>

    /**
     * ProductFilter carries the query, and the products come back inside a ContinueFetchModel, as
     * the orders of fetchOrders do.
     */
    @POST("api/gtprdctlstfrdvc")
    suspend fun fetchProducts(@Body filter: ProductFilter): c0<BaseServerResponse<ContinueFetchModel<Product>>>

    /**
     * Sends a POST with no body, unlike every other call here.
     */
    @POST("api/gtcrtlstfrdvc")
    suspend fun fetchCartList(): c0<BaseServerResponse<ArrayList<CartObject>>>

    @POST("api/adprdcttocrtfrdvc")
    suspend fun addToCart(@Body params: r): c0<BaseServerResponse<r>>

    @POST("api/updtcrtfrdvc")
    suspend fun updateCart(@Body params: r): c0<BaseServerResponse<o>>

    @POST("api/rmvprdctfrmcrtfrdvc")
    suspend fun removeFromCart(@Body params: r): c0<BaseServerResponse<o>>

    @POST("api/clrcrtfrdvc")
    suspend fun clearCart(@Body params: r): c0<BaseServerResponse<o>>

    @POST("api/vldtordrfrdvc")
    suspend fun validateOrder(@Body params: r): c0<BaseServerResponse<List<ValidateOrder>>>

    @POST("api/plcordrfrdvc")
    suspend fun placeOrder(@Body params: r): c0<BaseServerResponse<InitiatePayment>>

    @POST("api/gtordrlstfrdvc")
    suspend fun fetchOrders(@Body filter: MyOrdersFilter): c0<BaseServerResponse<ContinueFetchModel<Order>>>

    @POST("api/gtordrdtlfrdvc")
    suspend fun fetchOrderDetails(@Body params: r): c0<BaseServerResponse<MyOrderDetails>>
}
