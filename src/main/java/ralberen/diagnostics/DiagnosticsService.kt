/*
 * Declares Retrofit endpoints for media files: a streamed download from any full URL, and two
 * POSTs whose r body Gson writes as a plain JSON object, answering with either a MediaFileObject
 * list or a ContinueFetchModel page of them.
 */
package ralberen.diagnostics

import java.util.ArrayList
import okhttp3.ResponseBody
import ralberen.media.MediaFileObject
import ralberen.model.BaseServerResponse
import ralberen.model.ContinueFetchModel
import ralberen.h9.r
import ralberen.wi.c0
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * The suspending methods are called from a coroutine; their result is the method's return type.
 */
interface DiagnosticsService {

    @GET
    @Streaming
    fun fetchDocument(@Url url: String): Call<ResponseBody>

    @POST("api/gtmdiaglryfrdvc")
    suspend fun fetchDiagnostics(@Body body: r): c0<BaseServerResponse<ArrayList<MediaFileObject>>>

    @POST("api/gtallmdiaglrylstfrdvc")
    suspend fun fetchAllDiagnostics(@Body body: r): c0<BaseServerResponse<ContinueFetchModel<MediaFileObject>>>
}
