/*
 * Retrofit interface whose suspend calls each return the full Response, so callers can check the
 * HTTP status before reading the envelope. It also inherits the calls of NonGolfService, so one
 * created service covers both sets. The bodies are free-form JsonObject, which leaves the field
 * names to the callers. verifyOTP and loginWithPassword answer with a Guest, getLocations with a
 * list, and the rest with untyped JSON.
 */
package ralberen.api

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import ralberen.model.BaseServerResponse
import ralberen.model.Guest
import ralberen.model.ServerObjectModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Account calls of the app's backend (login, OTP, password, registration, terms); each is a POST
 * of a JSON body under api/, answered in the BaseServerResponse envelope.
 */
interface ApiService : ralberen.nongolf.NonGolfService {

    @POST("api/vrfymblfrdvc")
    suspend fun verifyMobile(@Body params: JsonObject): Response<BaseServerResponse<JsonElement?>>

    @POST("api/rgstrusrfrdvc")
    suspend fun registerUser(@Body params: JsonObject): Response<BaseServerResponse<JsonElement?>>

    @POST("api/gtlctnlstfrdvc")
    suspend fun getLocations(): Response<BaseServerResponse<List<ServerObjectModel>?>>

    @POST("api/vrfyotpfrdvc")
    suspend fun verifyOTP(@Body params: JsonObject): Response<BaseServerResponse<Guest?>>

    @POST("api/lgnwthpswrdfrdvc")
    suspend fun loginWithPassword(@Body params: JsonObject): Response<BaseServerResponse<Guest?>>

    @POST("api/acpttrmsfrdvc")
    suspend fun acceptTermsAndConditions(@Body params: JsonObject): Response<BaseServerResponse<JsonElement?>>

    @POST("api/stnwpswrdfrdvc")
    suspend fun setNewPassword(@Body params: JsonObject): Response<BaseServerResponse<JsonElement?>>

    @POST("api/frgtpswrdfrdvc")
    suspend fun forgotPassword(@Body params: JsonObject): Response<BaseServerResponse<JsonElement?>>

    @POST("api/rsndotpfrdvc")
    suspend fun resendOTP(@Body params: JsonObject): Response<BaseServerResponse<JsonElement?>>
}
