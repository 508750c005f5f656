package ralberen.api

import java.util.ArrayList
import ralberen.h9.r
import ralberen.model.BaseServerResponse
import ralberen.model.ServerObjectModel
import ralberen.wi.c0
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Both endpoints share one request type and one response type; only the path differs.
 */
interface CountryNetworkingService {

    @POST("api/gtctyfrdvc")
    suspend fun fetchCountries(@Body requestBody: r): c0<BaseServerResponse<ArrayList<ServerObjectModel>>>

    @POST("api/gtstatefrdvc")
    suspend fun fetchStates(@Body requestBody: r): c0<BaseServerResponse<ArrayList<ServerObjectModel>>>

}
