/*
 * Runs the cart screen's server calls and turns each Retrofit Response into an ApiResult. Every
 * public method builds its request body and hands a lambda to call. call makes a fresh
 * CartService, awaits the response and sorts it into success, HTTP failure or thrown exception.
 * The lambda form lets all five calls share one error-handling and logging path.
 */
package ralberen.repository

import com.elnorix.resources.networking.RetrofitObject
import ralberen.api3.ApiError
import ralberen.api3.ApiResult
import ralberen.booking9.Booking
import ralberen.h9.l
import ralberen.h9.r
import ralberen.logging.Logger
import ralberen.model.BaseServerResponse
import ralberen.order.CartObject
import ralberen.order.ValidateOrder
import retrofit2.Response

/**
 * The cart screen's calls. Each wraps one CartService call and returns every outcome as an
 * ApiResult: the body's data and errorViewModel on HTTP success, the HTTP code and message
 * otherwise, the exception's message when the call throws.
 */
class CartRepository {

    /**
     * The service is created anew from RetrofitObject.authRetrofit on every call. Whatever
     * authRetrofit holds at that moment is used.
     */
    private fun api(): CartService = RetrofitObject.authRetrofit.create(CartService::class.java)

    /**
     * method only labels the log lines. A successful response whose body is null yields an
     * ApiResult with both data and apiError null. A non-2xx code is logged at Info level and
     * carried as code plus message. Any thrown Exception is logged at Error level and kept as the
     * throwable.
     */
    private suspend fun <T> call(method: String, block: suspend (CartService) -> Response<BaseServerResponse<T>>): ApiResult<T> =
        try {
            val resp = block(api())
            if (resp.isSuccessful) {
                ApiResult(resp.body()?.data, apiError = resp.body()?.errorViewModel?.let { ApiError(it) })
            } else {
                Logger.getInstance().log(Logger.LogLevel.Info, "CartRepository", method, "Getting default error: " + resp.code())
                ApiResult(apiError = ApiError(resp.code(), resp.message()))
            }
        } catch (e: Exception) {
            Logger.getInstance().log(Logger.LogLevel.Error, "CartRepository", method, "API Error: $e")
            ApiResult(apiError = ApiError(message = e.message, throwable = e))
        }

    /**
     * Calls a(it.id) on a fresh l once per cart object, in list order. An empty list leaves the l
     * with no calls made on it.
     */
    private fun cartIds(list: List<CartObject>) = l().apply { list.forEach { a(it.id) } }

    suspend fun getCartList(): ApiResult<ArrayList<CartObject>> = call("getCartList") { it.fetchCartList() }

    suspend fun removeProductFromCart(cartId: Int): ApiResult<Booking> = call("removeProductFromCart") {
        it.removeFromCart(r().apply { a("ID", a(cartId)) })
    }

    /**
     * The nullable ids go into a(...) as given. A null cartId, productId or customerId is
     * therefore passed on, not rejected here.
     */
    suspend fun updateCart(cartId: Int?, productId: Int?, quantity: Int, price: Double, customerId: Int?): ApiResult<Booking> =
        call("updateCart") {
            it.updateCart(r().apply {
                a("ID", a(cartId))
                a("ProductId", a(productId))
                a("Quantity", a(quantity))
                a("Amount", a(price))
                a("UserId", a(customerId))
            })
        }

    suspend fun clearCart(list: ArrayList<CartObject>): ApiResult<Booking> = call("clearCart") {
        it.clearCart(r().apply { a("CartIdList", cartIds(list)) })
    }

    /**
     * LocationId is set before CartIdList on the same r. The ids come from cartIds, so both lists
     * follow the same order.
     */
    suspend fun validateOrder(locationId: Int, list: ArrayList<CartObject>): ApiResult<List<ValidateOrder>> = call("validateOrder") {
        it.validateOrder(r().apply {
            a("LocationId", a(locationId))
            a("CartIdList", cartIds(list))
        })
    }
}
