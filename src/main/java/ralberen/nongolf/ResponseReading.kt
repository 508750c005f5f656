package ralberen.nongolf

import retrofit2.Response

// The names NonGolfActivityRepository reads a Retrofit response by.

/** The parsed body (Response.body()). */
internal val <T> Response<T>.body: T? get() = body()

/** The HTTP response itself, whose code is the status (Response.raw()). */
internal val Response<*>.status: okhttp3.Response get() = raw()

/** The HTTP reason phrase (Response.message()). */
internal fun Response<*>.errorMessage(): String = message()
