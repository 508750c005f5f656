/*
 * Declares the cart calls as suspending Retrofit POSTs. Each reply is wrapped in Response, so
 * CartRepository can read the HTTP code before the body.
 */
package ralberen.repository

import ralberen.booking9.Booking
import ralberen.h9.r
import ralberen.model.BaseServerResponse
import ralberen.order.CartObject
import ralberen.order.ValidateOrder
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** The cart screen's calls (the e-shop's cart paths), read into the types MyCartViewModel holds. */
interface CartService {

    /**
     * Takes no body; the server identifies the cart without any parameters from this side.
     */
    @POST("api/gtcrtlstfrdvc")
    suspend fun fetchCartList(): Response<BaseServerResponse<ArrayList<CartObject>>>

    /**
     * The four calls that take a body receive an r that CartRepository fills.
     */
    @POST("api/updtcrtfrdvc")
    suspend fun updateCart(@Body params: r): Response<BaseServerResponse<Booking>>

    @POST("api/rmvprdctfrmcrtfrdvc")
    suspend fun removeFromCart(@Body params: r): Response<BaseServerResponse<Booking>>

    @POST("api/clrcrtfrdvc")
    suspend fun clearCart(@Body params: r): Response<BaseServerResponse<Booking>>

    @POST("api/vldtordrfrdvc")
    suspend fun validateOrder(@Body params: r): Response<BaseServerResponse<List<ValidateOrder>>>
}
