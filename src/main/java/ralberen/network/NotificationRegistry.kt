package ralberen.network

import com.elnorix.resources.networking.RetrofitObject

/** Device registration on the pinned client; initialize() runs once initAuthRetrofit has built it. */
object NotificationRegistry {
    private lateinit var service: LauncherService

    fun initialize() {
        service = RetrofitObject.authRetrofit.create(LauncherService::class.java)
    }

    fun getApiService() = service
}
