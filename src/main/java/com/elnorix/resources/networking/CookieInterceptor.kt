/*
 * Captures session headers from the first 200 response seen while RetrofitObject.extraHeaders is
 * null. It stores the Id1, Id2, Id3 and SRToken values and the cookie pairs there for
 * ExtraHeadersInterceptor to add to later requests. Once the map is set, later responses leave it
 * unchanged.
 */
package com.elnorix.resources.networking

import java.util.HashMap
import okhttp3.Interceptor
import okhttp3.Response

class CookieInterceptor : Interceptor {
	override fun intercept(chain: Interceptor.Chain): Response {
		val original = chain.request()
		val originalResponse = chain.proceed(original)
		if (originalResponse.isSuccessful) {
			if (originalResponse.code == 200 &&
				RetrofitObject.extraHeaders == null) {
				val map = HashMap<String,String?>()
				// A header the response lacks is stored as null, and ExtraHeadersInterceptor skips
				// null values.
				val id1Value = originalResponse.headers("Id1").firstOrNull()
				map["Id1"] = id1Value
				val id2Value = originalResponse.headers("Id2").firstOrNull()
				map["Id2"] = id2Value
				val id3Value = originalResponse.headers("Id3").firstOrNull()
				map["Id3"] = id3Value
				val srTokenValue = originalResponse.headers("SRToken").firstOrNull()
				map["SRToken"] = srTokenValue
				var cookieValue : String? = null
				if (originalResponse.headers["Set-Cookie"] != null) {
					// Each Set-Cookie line keeps only the part before its first ";", dropping
					// attributes; for example "a=1; Path=/" and "b=2; HttpOnly" become "a=1;b=2".
					cookieValue = originalResponse.headers("Set-Cookie").map { s ->
						s.split(";").first()
					}
						.joinToString(separator = ";")
				} else {
					cookieValue = RetrofitObject.extraHeaders?.get("cookie")
				}
				map["cookie"] = cookieValue

				RetrofitObject.extraHeaders = map.toMap()
			}
		}
		return originalResponse
	}
}
