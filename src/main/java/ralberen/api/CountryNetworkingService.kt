/*
 * Retrofit endpoints, called from coroutines, that post a caller-built Gson JsonObject and get
 * back the server's list of ServerObjectModel items.
 */
package ralberen.api

import java.util.ArrayList
import com.google.gson.JsonObject
import ralberen.model.BaseServerResponse
import ralberen.model.ServerObjectModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface CountryNetworkingService {

    /**
     * The full Response comes back, so callers check the HTTP status themselves.
     */
    @POST("api/gtctyfrdvc")
    suspend fun fetchCountries(@Body requestBody: JsonObject): Response<BaseServerResponse<ArrayList<ServerObjectModel>>>

    @POST("api/gtstatefrdvc")
    suspend fun fetchStates(@Body requestBody: JsonObject): Response<BaseServerResponse<ArrayList<ServerObjectModel>>>

}
