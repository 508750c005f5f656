package ralberen.network

import com.elnorix.resources.networking.RetrofitObject

/** Holder of the advertisement service, made from the pinned client. */
object NetworkClient {
    fun getAdService(): AdService = RetrofitObject.authRetrofit.create(AdService::class.java)
}
