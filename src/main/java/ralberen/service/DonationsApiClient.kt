package ralberen.service

import com.elnorix.resources.networking.RetrofitObject

/**
 * Holder of the donation service. It runs on the pinned client, so it is made from
 * RetrofitObject.authRetrofit as it stands when asked.
 */
object DonationsApiClient {
    @JvmStatic
    fun getApi(): DonationsService = RetrofitObject.authRetrofit.create(DonationsService::class.java)
}
