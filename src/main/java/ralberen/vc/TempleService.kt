/*
 * Declares the calls that ApiClient.getService builds on the pinned client, each answering in c0.
 * The three list calls answer in ContinueFetchModel, and announcements and policies share the
 * Announcement item type.
 */
package ralberen.vc

import ralberen.h9.o
import ralberen.h9.r
import ralberen.language.Announcement
import ralberen.model.BaseServerResponse
import ralberen.model.ContinueFetchModel
import ralberen.model2.DailyQuotesData
import ralberen.model2.NotificationItem
import ralberen.wi.c0
import retrofit2.http.Body
import retrofit2.http.POST

/** Announcements, policies, notifications, the daily quote and feedback. */
interface TempleService {

    @POST("api/gtancmntlstfrdvc")
    suspend fun announcements(@Body params: r): c0<BaseServerResponse<ContinueFetchModel<Announcement>>>

    @POST("api/gtplcylstfrdvc")
    suspend fun policies(@Body params: r): c0<BaseServerResponse<ContinueFetchModel<Announcement>>>

    @POST("api/gtntfctnlstfrdvc")
    suspend fun notificationList(@Body params: r): c0<BaseServerResponse<ContinueFetchModel<NotificationItem>>>

    @POST("api/gtdlyqtfrdvc")
    suspend fun quote(): c0<BaseServerResponse<DailyQuotesData>>

    /**
     * Feedback reads back only the envelope's o payload, as logout does.
     */
    @POST("api/adfdbckfrdvc")
    suspend fun feedback(@Body params: r): c0<BaseServerResponse<o>>
}
