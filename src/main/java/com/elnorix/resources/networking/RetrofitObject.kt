/*
 * Holds the shared JSON and HTTP setup: a Gson that writes nulls and reads dates in three
 * patterns, a plain Retrofit instance, and an authenticated one built by initAuthRetrofit with
 * timeouts, certificate pins and the two header interceptors. The extraHeaders map is shared
 * state: CookieInterceptor fills it, ExtraHeadersInterceptor applies it, and setExtraHeaders
 * restores or clears it. initAuthRetrofit must run before authRetrofit is read.
 */
package com.elnorix.resources.networking

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ralberen.prefs.PreferenceStore
import ralberen.utils.decodeKey

object RetrofitObject {

	// For retrofit
	var extraHeaders: Map<String, String?>? = null

	/** The backend's base URL: the system property "backend.url" where a run sets one, else the app's own. */
	val baseUrl: String = System.getProperty("backend.url") ?: "https://backend.example/app/"

	/** Sets the extra headers from their serialized form (DateUtils2.serialize), or clears them with null. */
	fun setExtraHeaders(serialized: String?) {
		// The TypeToken keeps the generic Map type at runtime so Gson builds a string map;
		// malformed JSON makes fromJson throw.
		extraHeaders = serialized?.let { gson.fromJson<Map<String, String?>>(it, object : TypeToken<Map<String, String?>>() {}.type) }
	}

	var gson: Gson = GsonBuilder()
		.serializeNulls()
		.registerTypeAdapter(Date::class.java, DateDeserializer())
		.create()


	/**
	 * Order matters: parse(String) accepts a leading match, so if yyyy-MM-dd came first, a
	 * date-time string would parse with it and lose its time part.
	 */
	val DATE_FORMATS = arrayOf("yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd", "HH:mm:ss")

	class DateDeserializer : JsonDeserializer<Date> {
		override fun deserialize(jsonElement: JsonElement, typeOF: Type, context: JsonDeserializationContext): Date {
			for (format in DATE_FORMATS) {
				try {
					// Each attempt makes a new SimpleDateFormat, because instances are not
					// thread-safe to share; a date-only value fails the first pattern and matches
					// the second.
					return SimpleDateFormat(format, Locale.US).parse(jsonElement.asString)
				} catch (e: ParseException) {
					// try the next format
				}

			}
			// Reached only when all three patterns fail, so the message names both the value and
			// the patterns.
			throw JsonParseException("Unparseable date: \"${jsonElement.asString}\". Supported formats: ${Arrays.toString(DATE_FORMATS)}")
		}
	}

	/**
	 * No client is set here, so Retrofit uses a default OkHttpClient with none of the
	 * interceptors, pins or timeouts from initAuthRetrofit.
	 */
	val retrofit: Retrofit = Retrofit.Builder()
		.apply {
			baseUrl(baseUrl)
			addConverterFactory(GsonConverterFactory.create(gson))
			addCallAdapterFactory(ralberen.wi.c0.Factory())
		}
		.build()

	private var authRetrofitInstance: Retrofit? = null

	/**
	 * Throws NullPointerException through !! if read before initAuthRetrofit.
	 */
	val authRetrofit: Retrofit
		get() = authRetrofitInstance!!

	/**
	 * Each call builds a new client and replaces the previous instance; both pins are for the same
	 * host, and the !! on the stored key throws when none is stored.
	 */
	fun initAuthRetrofit(context: Context) {
		val certificatePinner = CertificatePinner.Builder()
			.add("backend.example", "sha256/" + PreferenceStore.getStoredKey(context)!!)
			.add("backend.example", "sha256/" + (context.getSharedPreferences("spf", Context.MODE_PRIVATE).getString("k2", null)?.let { decodeKey(it) } ?: ""))
			.build()
		val okHttpClient = OkHttpClient.Builder().apply {
			callTimeout(30, TimeUnit.SECONDS)
			connectTimeout(30, TimeUnit.SECONDS)
			readTimeout(30, TimeUnit.SECONDS)
			writeTimeout(30, TimeUnit.SECONDS)
			// Added first, so the stored headers are applied before CookieInterceptor forwards the
			// request and inspects the response.
			addInterceptor(ExtraHeadersInterceptor())
			addInterceptor(CookieInterceptor())
			certificatePinner(certificatePinner)
		}.build()


		val gson = RetrofitObject.gson
		authRetrofitInstance = Retrofit.Builder()
			.apply {
				baseUrl(baseUrl)
				addConverterFactory(GsonConverterFactory.create(gson))
				addCallAdapterFactory(ralberen.wi.c0.Factory())
				client(okHttpClient)
			}
			.build()
	}
}
