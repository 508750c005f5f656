package ralberen.x9

import com.elnorix.resources.networking.RetrofitObject

/**
 * Holder of the golf booking service, on the pinned client (RetrofitObject.authRetrofit): usable
 * once the launcher has run initAuthRetrofit.
 */
object ApiProvider {
    @JvmStatic
    fun service(): GolfService = RetrofitObject.authRetrofit.create(GolfService::class.java)
}
