/*
 * Declares the dashboard's Retrofit calls, which ApiClient.getApiService builds from
 * RetrofitObject.authRetrofit. Every call answers in c0, which c0.Factory builds by wrapping
 * Retrofit's own Response, so callers read c0.a() for HTTP success and c0.b for the envelope.
 */
package ralberen.vc

import ralberen.h9.o
import ralberen.h9.r
import ralberen.model.BaseServerResponse
import ralberen.model.FacilityModel
import ralberen.model.Guest
import ralberen.model.LocationData
import ralberen.model2.TimingObject
import ralberen.wi.c0
import retrofit2.http.Body
import retrofit2.http.POST

/** Locations, the home grid's timings, facilities and passes, the user's data, logout. */
interface DashboardService {

    /**
     * Logout and invalidateBooking both post an r body and read back only the envelope's o
     * payload.
     */
    @POST("api/lgtusrfrdvc")
    suspend fun logoutUser(@Body params: r): c0<BaseServerResponse<o>>

    /** The same {Token, BookingType} call as the other modules' invalidate calls. */
    @POST("api/invldttknfrdvc")
    suspend fun invalidateBooking(@Body params: r): c0<BaseServerResponse<o>>

    @POST("api/gtfcltylstfrdvc")
    suspend fun getFacilities(@Body params: r): c0<BaseServerResponse<ArrayList<FacilityModel>>>

    @POST("api/gtactvtylstfrdvc")
    suspend fun getActivities(@Body params: r): c0<BaseServerResponse<ArrayList<FacilityModel>>>

    /**
     * This is the same path as ProfileService.fetchUserData, but here it takes r and answers in c0
     * rather than Response.
     */
    @POST("api/gtusrdtfrdvc")
    suspend fun getUserData(@Body params: r): c0<BaseServerResponse<Guest>>

    @POST("api/gtloclstfrdvc")
    suspend fun getLocationList(): c0<BaseServerResponse<List<LocationData>>>

    @POST("api/gttmnglstfrdvc")
    suspend fun getTimingList(@Body params: r): c0<BaseServerResponse<List<TimingObject>>>
}
