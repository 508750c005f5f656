/*
 * Copies each non-null entry of RetrofitObject.extraHeaders onto the outgoing request, replacing
 * any header of the same name, and then passes the rebuilt request down the chain.
 */
package com.elnorix.resources.networking

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ExtraHeadersInterceptor : Interceptor {
	override fun intercept(chain: Interceptor.Chain): Response {
		val original = chain.request()
		val requestBuilder: Request.Builder = original.newBuilder()
		RetrofitObject.extraHeaders?.forEach { (k, v) ->
			if (v != null) {
				requestBuilder.header(k, v)
			}
		}
		val request = requestBuilder.build()
		return chain.proceed(request)
	}
}
