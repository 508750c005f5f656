package ralberen.api

import com.elnorix.resources.networking.RetrofitObject

/**
 * Holder of the account service, on the pinned client (RetrofitObject.authRetrofit): usable once
 * the launcher has run initAuthRetrofit.
 */
object ApiClient {
    @JvmStatic
    fun getService(): ApiService = RetrofitObject.authRetrofit.create(ApiService::class.java)
}
