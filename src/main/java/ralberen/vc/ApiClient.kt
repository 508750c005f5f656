package ralberen.vc

import com.elnorix.resources.networking.RetrofitObject

/**
 * Holder of the dashboard, temple-information and profile services. All three run on the pinned
 * client, so they are made from RetrofitObject.authRetrofit as it stands when asked (it is rebuilt
 * whenever initAuthRetrofit runs again).
 */
object ApiClient {

    fun getApiService(): DashboardService = RetrofitObject.authRetrofit.create(DashboardService::class.java)

    fun getService(): TempleService = RetrofitObject.authRetrofit.create(TempleService::class.java)

    /** The profile calls. */
    object NotificationRegistry {
        fun getApiService(): ProfileService = RetrofitObject.authRetrofit.create(ProfileService::class.java)
    }
}
