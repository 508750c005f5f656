package ralberen.wi

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * retrofit2.Response under its obfuscated members: a is the raw response (a.l its HTTP code),
 * a() is isSuccessful, b the body, b() the message. Retrofit hands service methods declared with c0
 * one of these once Factory is added to its builder.
 */
class c0<T>(response: Response<T>) {
    @JvmField
    val a: Raw = Raw(response.raw())

    @JvmField
    val b: T? = response.body()

    private val successful = response.isSuccessful
    private val message = response.message()

    fun a(): Boolean = successful

    fun b(): String = message

    /** The raw okhttp3.Response: l is its HTTP status code. */
    class Raw(raw: okhttp3.Response) {
        @JvmField
        val l: Int = raw.code
    }

    /** CallAdapter.Factory for Call<c0<X>>: the call is made for X and its Response wrapped. */
    class Factory : CallAdapter.Factory() {
        override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
            val wrapped = getParameterUpperBound(0, returnType)
            if (getRawType(wrapped) != c0::class.java || wrapped !is ParameterizedType) return null
            val bodyType = getParameterUpperBound(0, wrapped)
            return object : CallAdapter<Any?, Call<c0<Any?>>> {
                override fun responseType(): Type = bodyType
                override fun adapt(call: Call<Any?>): Call<c0<Any?>> = WrappingCall(call)
            }
        }
    }

    private class WrappingCall<X>(private val call: Call<X>) : Call<c0<X>> {
        override fun execute(): Response<c0<X>> = Response.success(c0(call.execute()))

        override fun enqueue(callback: Callback<c0<X>>) {
            call.enqueue(object : Callback<X> {
                override fun onResponse(ignored: Call<X>, response: Response<X>) {
                    callback.onResponse(this@WrappingCall, Response.success(c0(response)))
                }

                override fun onFailure(ignored: Call<X>, t: Throwable) {
                    callback.onFailure(this@WrappingCall, t)
                }
            })
        }

        override fun isExecuted(): Boolean = call.isExecuted
        override fun cancel() = call.cancel()
        override fun isCanceled(): Boolean = call.isCanceled
        override fun clone(): Call<c0<X>> = WrappingCall(call.clone())
        override fun request(): Request = call.request()
        override fun timeout(): Timeout = call.timeout()
    }
}
