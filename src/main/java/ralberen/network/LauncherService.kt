/*
 * Start-up calls: the pin keys, fetched on the plain client, then device registration on the
 * pinned one.
 */
package ralberen.network

import com.google.gson.JsonObject
import ralberen.launcher.PushNotificationData
import ralberen.model.BaseServerResponse
import ralberen.model2.SslData
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** The start-up calls. */
interface LauncherService {
    /**
     * Sends no body; the answer is bare SslData, not a BaseServerResponse.
     */
    @POST("api/gtsslkysfrdvc")
    suspend fun getSslData(): Response<SslData>

    @POST("api/stdvcinfofrdvc")
    suspend fun setDeviceInfo(@Body body: JsonObject): Response<BaseServerResponse<PushNotificationData>>
}
