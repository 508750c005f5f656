package ralberen.db

import com.elnorix.resources.networking.RetrofitObject

/** Holder of the e-shop service, made on the pinned client as it stands when asked. */
object ShopApiClient {
    fun getApi(): ShopService = RetrofitObject.authRetrofit.create(ShopService::class.java)
}
