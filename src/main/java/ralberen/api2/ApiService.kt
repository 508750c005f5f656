/*
 * Retrofit calls about complaints: category options, resolving one, a page of completed ones, and
 * a multipart post carrying file parts and the complaint's fields.
 */
package ralberen.api2

import okhttp3.MultipartBody
import okhttp3.RequestBody
import ralberen.addrequest.CategoryOption
import ralberen.complaint.ComplaintRequest
import ralberen.complaint.RequestFilters
import ralberen.model.BaseServerResponse
import ralberen.h9.Booking
import ralberen.model.ContinueFetchModel
import ralberen.h9.o
import ralberen.h9.r
import ralberen.wi.c0
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Every method is called from a coroutine; the typed result is the method's return type.
 */
interface ApiService {
    /**
     * Sends no body; the raw Response lets the caller check the HTTP status first.
     */
    @POST("api/gtcmpltctgryoptnsfrdvc")
    suspend fun getCategoryOptions(): Response<BaseServerResponse<List<CategoryOption>>>

    /**
     * Resolve and list calls return c0 rather than Retrofit's Response.
     */
    @POST("api/reslvcmpltfrdvc")
    suspend fun resolveComplaint(@Body params: r): c0<BaseServerResponse<o>>

    /**
     * The filters object goes as the JSON body; the reply page holds ComplaintRequest items.
     */
    @POST("api/gtcmpltlstfrdvc")
    suspend fun getCompletedList(@Body filters: RequestFilters): c0<BaseServerResponse<ContinueFetchModel<ComplaintRequest>>>

    /**
     * Retrofit skips a null part, so fewer than four files may go; count and the text fields are
     * sent as named parts.
     */
    @Multipart
    @POST("api/adcmpltfrdvc")
    suspend fun postAdvertisement(@Part firstPart: MultipartBody.Part?, @Part secondPart: MultipartBody.Part?,
            @Part thirdPart: MultipartBody.Part?, @Part fourthPart: MultipartBody.Part?, @Part(
            value = "count"
    ) count: RequestBody, @Part(
            value = "CategoryId"
    ) categoryId: RequestBody, @Part(
            value = "LocationId"
    ) locationId: RequestBody, @Part(
            value = "Summary"
    ) summary: RequestBody, @Part(
            value = "Description"
    ) description: RequestBody): Response<BaseServerResponse<Booking>>
}
