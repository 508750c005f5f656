package ralberen.network

import com.google.gson.JsonElement
import ralberen.ads.AdModel
import ralberen.h9.r
import ralberen.model.BaseServerResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** The ads of one type for a location, and a tap on one ad. */
interface AdService {

    @POST("api/gtadlstfrdvc")
    suspend fun getAdList(@Body params: r): Response<BaseServerResponse<List<AdModel>>>

    @POST("api/rgstradtpfrdvc")
    suspend fun registerTap(@Body params: r): Response<BaseServerResponse<JsonElement>>
}
