package ralberen.launcher

import com.google.gson.annotations.SerializedName

/** The device registration's answer: the server's id for this device, the app's package and versions. */
class DeviceRegistration(
    @SerializedName("deviceId") private val deviceId: String? = null,
    @SerializedName("packageName") private val packageName: String? = null,
    @SerializedName("appVersion") private val appVersion: AppVersion = AppVersion()
) {
    fun getDeviceId() = deviceId
    fun getPackageName() = packageName
    fun getAppVersion() = appVersion

    /** Versions the server knows: below compulsoryVersion the app must update, below latestVersion it may. */
    class AppVersion(
        @SerializedName("compulsoryVersion") private val compulsoryVersion: Int = 0,
        @SerializedName("latestVersion") private val latestVersion: Int = 0
    ) {
        fun getCompulsoryVersion() = compulsoryVersion
        fun getLatestVersion() = latestVersion
    }
}

/** The repository's name for the registration answer. */
typealias PushNotificationData = DeviceRegistration
