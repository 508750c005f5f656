package ralberen.api

import com.elnorix.resources.networking.RetrofitObject

/** Holder of the my-bookings service, made from the pinned client. */
class ApiClientHolder {

    fun bookingApi(): BookingApi = RetrofitObject.authRetrofit.create(BookingApi::class.java)

    companion object {
        val instance = ApiClientHolder()
    }
}
