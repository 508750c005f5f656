package ralberen.network

import com.elnorix.resources.networking.RetrofitObject

/** Holder of the consultation and recitals calls, on the pinned client as it stands when asked. */
object ApiClient {
    fun getApiService(): ContentService = RetrofitObject.authRetrofit.create(ContentService::class.java)
}
