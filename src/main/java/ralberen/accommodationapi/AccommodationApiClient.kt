package ralberen.accommodationapi

import com.elnorix.resources.networking.RetrofitObject

/** Holder of the accommodation service, made on the pinned client as it stands when asked. */
object AccommodationApiClient {

    fun getService(): AccommodationService = RetrofitObject.authRetrofit.create(AccommodationService::class.java)
}
