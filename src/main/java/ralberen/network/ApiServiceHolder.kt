package ralberen.network

import com.elnorix.resources.networking.RetrofitObject

/** The SSL-keys call runs before the pinned client exists, so it uses the plain Retrofit. */
object ApiServiceHolder {
    private val service: LauncherService by lazy { RetrofitObject.retrofit.create(LauncherService::class.java) }

    fun getApiService() = service
}
