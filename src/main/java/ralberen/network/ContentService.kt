package ralberen.network

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import okhttp3.ResponseBody
import ralberen.media.MediaFileObject
import ralberen.model.BaseServerResponse
import ralberen.model.ContinueFetchModel
import ralberen.model2.PagingState
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

/** Consultation enquiries and the recitals (e-book) list with its file downloads. */
interface ContentService {

    @POST("api/adcnsltnenqryfrdvc")
    suspend fun sendConsultationEnquiry(@Body params: JsonObject): Response<BaseServerResponse<JsonElement>>

    @POST("api/gtrctlslstfrdvc")
    suspend fun getRecitals(@Body pagingState: PagingState): Response<BaseServerResponse<ContinueFetchModel<MediaFileObject>>>

    /** The file at an absolute URL the list gave, streamed. */
    @Streaming
    @GET
    fun getFile(@Url url: String): Call<ResponseBody>
}
