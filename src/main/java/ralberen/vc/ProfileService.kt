/*
 * Declares the profile calls that ApiClient.NotificationRegistry builds on the pinned client.
 * Unlike the c0 services, they take Gson JsonObject bodies and return Retrofit's plain Response.
 */
package ralberen.vc

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import okhttp3.MultipartBody
import okhttp3.RequestBody
import ralberen.model.BaseServerResponse
import ralberen.model.Guest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/** The profile calls: the user's data (the dashboard's call), the update and the photo upload. */
interface ProfileService {

    @POST("api/gtusrdtfrdvc")
    suspend fun fetchUserData(@Body params: JsonObject): Response<BaseServerResponse<Guest>>

    @POST("api/updtprflfrdvc")
    suspend fun updateProfile(@Body params: JsonObject): Response<BaseServerResponse<JsonElement>>

    /**
     * Retrofit skips a null part, so with no picture only LocationId is sent.
     */
    @Multipart
    @POST("api/upldprflpcfrdvc")
    suspend fun uploadProfilePic(@Part part: MultipartBody.Part?, @Part("LocationId") locationId: RequestBody): Response<BaseServerResponse<Guest>>
}
