/*
 * Wraps the shop backend's cart, category, product, order and order-placement calls, turning each
 * reply into an ApiResult that can hold data, an error, or both. Every method gets the API from
 * ShopApiClient.getApi() and builds a request, either an r filled with keyed values or a filter
 * object passed as is. It awaits the matching call and branches on resp.a(). On the true branch,
 * data comes from the body resp.b, plus an ApiError when an errorViewModel is present. On the
 * false branch, the method writes an Info log and returns only an ApiError; a thrown Exception is
 * logged at Error and returned as an ApiError instead of propagating.
 */
package ralberen.eshopee

import ralberen.db.ShopApiClient
import ralberen.order.CartObject
import ralberen.order.Category
import ralberen.order.MyOrderDetails
import ralberen.order.MyOrdersFilter
import ralberen.order.Order
import ralberen.order.Product
import ralberen.order.ProductFilter
import ralberen.order.ValidateOrder
import ralberen.h9.l
import ralberen.h9.o
import ralberen.h9.r
import ralberen.model.InitiatePayment
import ralberen.logging.Logger
import ralberen.b2.Strings
import ralberen.api3.ApiError
import ralberen.api3.ApiResult

/**
 * The class keeps no fields, so each suspend method depends only on its arguments and on what
 * ShopApiClient.getApi() returns at the time of the call.
 */
class EShopeeRepository {

    /**
     * Each of the four calls inside apply pairs a key with a(...) of one argument. For example,
     * addProductToCart(5, 2, 19.98, 7) sends ProductId 5, Quantity 2, Amount 19.98 and UserId 7 in
     * one request. The nullable productId is handed to a(...) unchanged, with no check here.
     */
    suspend fun addProductToCart(productId: Int?, quantity: Int, amount: Double,
                                 userId: Int): ApiResult<r> {
        try {
            // getApi() is called inside the try, so a failure while obtaining the API is caught
            // below and reported as an ApiError like any other exception.
            val apis = ShopApiClient.getApi()
            val reqs = r().apply {
                a("ProductId", a(productId))
                a("Quantity", a(quantity))
                a("Amount", a(amount))
                a("UserId", a(userId))
            }
            val resp = apis.addToCart(reqs)
            // The body is read only on this branch. resp.b is handled as nullable, so a missing
            // body yields an ApiResult with null data and a null apiError.
            if (resp.a()) {
                val apiResp = resp.b
                val data: r? = apiResp?.data
                val errorViewModel = apiResp?.errorViewModel
                // The ApiError is built only when the body carries an errorViewModel, and it is
                // returned next to the data rather than replacing it. Callers must therefore check
                // apiError even when data is non-null.
                val apiErr: ApiError? =
                    if (errorViewModel == null) {
                        null
                    } else
                        ApiError(errorViewModel)
                return ApiResult(data, apiError = apiErr)
            } else {
                // This branch logs at Info, unlike the Error level used in the catch block. The
                // same resp.a.l that goes into the message is then passed to ApiError together
                // with resp.b().
                Logger.get().log(
                    Logger.LogLevel.Info, "EShopeeRepository", "addProductToCart",
                    "Getting default error: " + resp.a.l,
                )
                // The result has no data here; only apiError is set.
                return ApiResult(apiError = ApiError(resp.a.l, resp.b()))
            }
        } catch (e: Exception) {
            // The exception is logged at Error with a fixed prefix built by Strings.of. Its
            // message and the exception itself then go into ApiError, so the caller keeps the
            // original throwable. If e.message is null, the ApiError message is null but the
            // throwable is still set.
            Logger.get().log(Logger.LogLevel.Error, "EShopeeRepository", "addProductToCart", Strings.join(e, Strings.of("API Error: ")))
            val error = ApiError(message = e.message, throwable = e)
            return ApiResult(apiError = error)
        }
    }

    /**
     * The single key ID is paired with a(productId), so the value sent under ID is whatever the
     * caller passes as productId.
     */
    suspend fun removeProductFromCart(productId: Int): ApiResult<o> {
        try {
            val apis = ShopApiClient.getApi()
            val reqs = r().apply {
                a("ID", a(productId))
            }
            val resp = apis.removeFromCart(reqs)
            if (resp.a()) {
                val apiResp = resp.b
                val data: o? = apiResp?.data
                val errorViewModel = apiResp?.errorViewModel
                val apiErr: ApiError? =
                    if (errorViewModel == null) {
                        null
                    } else
                        ApiError(errorViewModel)
                return ApiResult(data, apiError = apiErr)
            } else {
                Logger.get().log(
                    Logger.LogLevel.Info, "EShopeeRepository", "removeProductFromCart",
                    "Getting default error: " + resp.a.l,
                )
                // This failure shape is the same in every method: null data and an ApiError built
                // from resp.a.l and resp.b().
                return ApiResult(apiError = ApiError(resp.a.l, resp.b()))
            }
        } catch (e: Exception) {
            Logger.get().log(Logger.LogLevel.Error, "EShopeeRepository", "removeProductFromCart", Strings.join(e, Strings.of("API Error: ")))
            val error = ApiError(message = e.message, throwable = e)
            return ApiResult(apiError = error)
        }
    }

    /**
     * The request holds only a CartIdList made from the id of each CartObject, in the order of
     * cartList. With two entries whose ids are 3 and 8, the list receives 3 and then 8. An empty
     * cartList still sends CartIdList, just with nothing appended.
     */
    suspend fun clearCart(cartList: ArrayList<CartObject>): ApiResult<o> {
        try {
            val apis = ShopApiClient.getApi()
            val reqs = r().apply {
                val list = l()
                cartList.forEach {
                    list.a(it.id)
                }
                // This runs after the loop has finished, so list already holds every id when it is
                // paired with the key CartIdList.
                a("CartIdList", list)
            }
            val resp = apis.clearCart(reqs)
            if (resp.a()) {
                val apiResp = resp.b
                val data: o? = apiResp?.data
                val errorViewModel = apiResp?.errorViewModel
                val apiErr: ApiError? =
                    if (errorViewModel == null) {
                        null
                    } else
                        ApiError(errorViewModel)
                return ApiResult(data, apiError = apiErr)
            } else {
                Logger.get().log(
                    Logger.LogLevel.Info, "EShopeeRepository", "clearCart",
                    "Getting default error: " + resp.a.l,
                )
                return ApiResult(apiError = ApiError(resp.a.l, resp.b()))
            }
        } catch (e: Exception) {
            Logger.get().log(Logger.LogLevel.Error, "EShopeeRepository", "clearCart", Strings.join(e, Strings.of("API Error: ")))
            val error = ApiError(message = e.message, throwable = e)
            return ApiResult(apiError = error)
        }
    }

    /**
     * No request object is built; the call takes no arguments. The returned ArrayList of
     * CartObject is the type that clearCart, placeOrder and validateOrder accept, so this result
     * can be passed straight to them.
     */
    suspend fun getCartList(): ApiResult<ArrayList<CartObject>> {
        try {
            val apis = ShopApiClient.getApi()
            val resp = apis.fetchCartList()
            if (resp.a()) {
                val apiResp = resp.b
                // Data is null when the body is null, whether or not an errorViewModel was sent.
                val data: ArrayList<CartObject>? = apiResp?.data
                val errorViewModel = apiResp?.errorViewModel
                val apiErr: ApiError? =
                    if (errorViewModel == null) {
                        null
                    } else
                        ApiError(errorViewModel)
                return ApiResult(data, apiError = apiErr)
            } else {
                Logger.get().log(
                    Logger.LogLevel.Info, "EShopeeRepository", "getCartList",
                    "Getting default error: " + resp.a.l,
                )
                return ApiResult(
                    apiError = ApiError(
                        resp.a.l, resp.b()
                    )
                )
            }
        } catch (e: Exception) {
            Logger.get().log(Logger.LogLevel.Error, "EShopeeRepository", "getCartList", Strings.join(e, Strings.of("API Error: ")))
            val error = ApiError(message = e.message, throwable = e)
            return ApiResult(apiError = error)
        }
    }

    /**
     * The only key is LocationId; the returned list is taken from the body's data unchanged.
     */
    suspend fun getCategoryList(locationId: Int): ApiResult<List<Category>> {
        try {
            val apis = ShopApiClient.getApi()
            val reqs = r().apply {
                a("LocationId", a(locationId))
            }
            val resp = apis.fetchCategories(reqs)
            if (resp.a()) {
                val apiResp = resp.b
                val data: List<Category>? = apiResp?.data
                val errorViewModel = apiResp?.errorViewModel
                val apiErr: ApiError? =
                    if (errorViewModel == null) {
                        null
                    } else
                        ApiError(errorViewModel)
                return ApiResult(data, apiError = apiErr)
            } else {
                Logger.get().log(
                    Logger.LogLevel.Info, "EShopeeRepository", "getCategoryList",
                    "Getting default error: " + resp.a.l,
                )
                return ApiResult(
                    apiError = ApiError(resp.a.l, resp.b())
                )
            }
        } catch (e: Exception) {
            Logger.get().log(Logger.LogLevel.Error, "EShopeeRepository", "getCategoryList", Strings.join(e, Strings.of("API Error: ")))
            val error = ApiError(message = e.message, throwable = e)
            return ApiResult(apiError = error)
        }
    }

    /**
     * The key here is spelled orderId in lower camel case, unlike the capitalised keys in the
     * other methods. The result type is MyOrderDetails?, so callers already expect a null detail
     * even without an error.
     */
    suspend fun getOrderDetails(orderId: String): ApiResult<MyOrderDetails?> {
        try {
            val apis = ShopApiClient.getApi()
            val reqs = r().apply {
                a("orderId", a(orderId))
            }
            val resp = apis.fetchOrderDetails(reqs)
            if (resp.a()) {
                val apiResp = resp.b
                // The type of data is inferred from the body, and null handling follows the same
                // path as in the other methods.
                val data = apiResp?.data
                val errorViewModel = apiResp?.errorViewModel
                val apiErr = if (errorViewModel == null) {
                    null
                } else
                    ApiError(errorViewModel)
                return ApiResult(data, apiError = apiErr)
            } else {
                Logger.get().log(Logger.LogLevel.Info, "EShopeeRepository", "getOrderDetails", "Getting default error: " + resp.a.l)
                return ApiResult(apiError = ApiError(resp.a.l, resp.b()))
            }
        } catch (e: Exception) {
            Logger.get().log(Logger.LogLevel.Error, "EShopeeRepository", "getOrderDetails", Strings.join(e, Strings.of(
                    "API error: ")))
            val error = ApiError(message = e.message, throwable = e)
            return ApiResult(apiError = error)
        }
    }

    /**
     * The filter object itself is sent as the request, with no r built, so the fields of
     * MyOrdersFilter decide what is sent.
     */
    suspend fun getOrders(filter: MyOrdersFilter): ApiResult<List<Order>> {
        try {
            val apis = ShopApiClient.getApi()
            val reqs = filter
            val resp = apis.fetchOrders(reqs)
            if (resp.a()) {
                val apiResp = resp.b
                // The list sits one level deeper, under data?.dataList, so a null body, null data
                // or null dataList all end up as null data in the ApiResult.
                val data: List<Order>? = apiResp?.data?.dataList
                val errorViewModel = apiResp?.errorViewModel
                val apiErr: ApiError? =
                    if (errorViewModel == null) {
                        null
                    } else
                        ApiError(errorViewModel)
                return ApiResult(data, apiError = apiErr)
            } else {
                Logger.get().log(
                    Logger.LogLevel.Info, "EShopeeRepository", "getOrders",
                    "Getting default error: " + resp.a.l,
                )
                return ApiResult(
                    apiError = ApiError(
                        resp.a.l, resp.b()
                    )
                )
            }
        } catch (e: Exception) {
            Logger.get().log(Logger.LogLevel.Error, "EShopeeRepository", "getOrders", Strings.join(e, Strings.of("API error: ")))
            val error = ApiError(message = e.message, throwable = e)
            return ApiResult(apiError = error)
        }
    }

    /**
     * This follows the same path as getOrders: the ProductFilter is sent as is, and the Product
     * list comes from data?.dataList.
     */
    suspend fun getProducts(filter: ProductFilter): ApiResult<List<Product>> {
        try {
            val apis = ShopApiClient.getApi()
            val reqs = filter
            val resp = apis.fetchProducts(reqs)
            if (resp.a()) {
                val apiResp = resp.b
                // As in getOrders, a missing level anywhere in resp.b?.data?.dataList gives null
                // data rather than an exception.
                val data: List<Product>? = apiResp?.data?.dataList
                val errorViewModel = apiResp?.errorViewModel
                val apiErr: ApiError? =
                    if (errorViewModel == null) {
                        null
                    } else
                        ApiError(errorViewModel)
                return ApiResult(data, apiError = apiErr)
            } else {
                Logger.get().log(
                    Logger.LogLevel.Info, "EShopeeRepository", "getProducts",
                    "Getting default error: " + resp.a.l,
                )
                return ApiResult(
                    apiError = ApiError(
                        resp.a.l, resp.b()
                    )
                )
            }
        } catch (e: Exception) {
            Logger.get().log(Logger.LogLevel.Error, "EShopeeRepository", "getProducts", Strings.join(e, Strings.of("API error: ")))
            val error = ApiError(message = e.message, throwable = e)
            return ApiResult(apiError = error)
        }
    }

    /**
     * The request holds four keys: LocationId, ShippingAddress and OrderNotes from the arguments,
     * and CartIdList built from the ids of items. On the true branch, the InitiatePayment in the
     * body is returned as data.
     */
    suspend fun placeOrder(locationId: Int, shippingAddress: String, orderNotes: String,
                           items: ArrayList<CartObject>?): ApiResult<InitiatePayment> {
        try {
            val apis = ShopApiClient.getApi()
            val reqs = r().apply {
                a("LocationId", a(locationId))
                a("ShippingAddress", a(shippingAddress))
                a("OrderNotes", a(orderNotes))
                val list = l()
                // When items is null, ?. skips the loop, and CartIdList is still sent with nothing
                // appended. map is used here only to append each id; the list it returns is not
                // kept.
                items?.map {
                    list.a(it.id)
                }
                a("CartIdList", list)
            }
            val resp = apis.placeOrder(reqs)
            if (resp.a()) {
                val apiResp = resp.b
                val data: InitiatePayment? = apiResp?.data
                val errorViewModel = apiResp?.errorViewModel
                val apiErr: ApiError? =
                    if (errorViewModel == null) {
                        null
                    } else
                        ApiError(errorViewModel)
                return ApiResult(data, apiError = apiErr)
            } else {
                Logger.get().log(
                    Logger.LogLevel.Info, "EShopeeRepository", "placeOrder",
                    "Getting default error: " + resp.a.l,
                )
                return ApiResult(
                    apiError = ApiError(
                        resp.a.l, resp.b()
                    )
                )
            }
        } catch (e: Exception) {
            Logger.get().log(Logger.LogLevel.Error, "EShopeeRepository", "placeOrder", Strings.join(e, Strings.of("API error: ")))
            val error = ApiError(message = e.message, throwable = e)
            return ApiResult(apiError = error)
        }
    }

    /**
     * The request holds five keys: ID from cartItemId, then ProductId, Quantity, Amount and
     * UserId, built as in addProductToCart. Both cartItemId and productId are nullable and reach
     * a(...) without checks. For example, updateCart(12, 5, 3, 29.97, 7) sends ID 12, ProductId 5,
     * Quantity 3, Amount 29.97 and UserId 7.
     */
    suspend fun updateCart(cartItemId: Int?, productId: Int?, quantity: Int, amount: Double,
                           userId: Int): ApiResult<o> {
        try {
            val apis = ShopApiClient.getApi()
            val reqs = r().apply {
                a("ID", a(cartItemId))
                a("ProductId", a(productId))
                a("Quantity", a(quantity))
                a("Amount", a(amount))
                a("UserId", a(userId))
            }
            val resp = apis.updateCart(reqs)
            if (resp.a()) {
                val apiResp = resp.b
                val data: o? = apiResp?.data
                val errorViewModel = apiResp?.errorViewModel
                val apiErr: ApiError? =
                    if (errorViewModel == null) {
                        null
                    } else
                        ApiError(errorViewModel)
                // As with the other cart calls, the o returned as data may come together with an
                // apiError when the body includes an errorViewModel.
                return ApiResult(data, apiError = apiErr)
            } else {
                Logger.get().log(
                    Logger.LogLevel.Info, "EShopeeRepository", "updateCart",
                    "Getting default error: " + resp.a.l,
                )
                return ApiResult(
                    apiError = ApiError(
                        resp.a.l, resp.b()
                    )
                )
            }
        } catch (e: Exception) {
            Logger.get().log(Logger.LogLevel.Error, "EShopeeRepository", "updateCart", Strings.join(e, Strings.of("API Error: ")))
            val error = ApiError(message = e.message, throwable = e)
            return ApiResult(apiError = error)
        }
    }

    /**
     * The request holds LocationId plus a CartIdList built the same way as in clearCart, one id
     * per CartObject in list order. The reply's data is returned as a List of ValidateOrder.
     */
    suspend fun validateOrder(locationId: Int,
                              cartItems: ArrayList<CartObject>): ApiResult<List<ValidateOrder>> {
        try {
            val apis = ShopApiClient.getApi()
            val reqs = r().apply {
                a("LocationId", a(locationId))
                val list = l()
                cartItems.forEach {
                    list.a(it.id)
                }
                // The key is added after the loop, so all ids from cartItems are already in list.
                // An empty cartItems sends an empty CartIdList.
                a("CartIdList", list)
            }
            val resp = apis.validateOrder(reqs)
            if (resp.a()) {
                val apiResp = resp.b
                val data: List<ValidateOrder>? = apiResp?.data
                val errorViewModel = apiResp?.errorViewModel
                val apiErr: ApiError? =
                    if (errorViewModel == null) {
                        null
                    } else
                        ApiError(errorViewModel)
                return ApiResult(data, apiError = apiErr)
            } else {
                Logger.get().log(
                    Logger.LogLevel.Info, "EShopeeRepository", "validateOrder",
                    "Getting default error: " + resp.a.l,
                )
                return ApiResult(
                    apiError = ApiError(
                        resp.a.l, resp.b()
                    )
                )
            }
        } catch (e: Exception) {
            // Like every catch here, this one covers request building, getApi() and the call
            // itself, and it returns the error instead of rethrowing.
            Logger.get().log(Logger.LogLevel.Error, "EShopeeRepository", "validateOrder", Strings.join(e, Strings.of("API error: ")))
            val error = ApiError(message = e.message, throwable = e)
            return ApiResult(apiError = error)
        }
    }
}
