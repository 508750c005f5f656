package ralberen.launcher

import android.app.Application
import android.content.Context
import android.os.Build
import android.provider.Settings
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ralberen.api3.ApiResult
import ralberen.livedata.x
import ralberen.logging.Logger
import ralberen.model2.SslData
import ralberen.utils.DateUtils2

/**
 * Start-up calls: the SSL keys (before the pinned client exists) and the device registration
 * (after the push token is stored). The retry count counts key downloads since the last Retry.
 */
class LauncherViewModel(application: Application) : AndroidViewModel(application) {

    private val deviceResponse = x<ApiResult<PushNotificationData>>()
    private val sslKeysResponse = x<ApiResult<SslData>>()
    private var retryCount = 0
    private val repository = LauncherRepository()

    fun getDeviceResponse() = deviceResponse

    fun getSslKeysResponse() = sslKeysResponse

    fun getRetryCount() = retryCount

    fun setRetryCount(count: Int) {
        retryCount = count
    }

    fun fetchSslKeys() {
        retryCount++
        sslKeysResponse.value = ApiResult(loading = true)
        Logger.getInstance().log(Logger.LogLevel.Info, "LauncherViewModel", "fetchSslKeys", "API call: getSSLData")
        viewModelScope.launch {
            sslKeysResponse.value = repository.getSSLData()
        }
    }

    fun registerDevice() {
        val context = getApplication<Application>()
        // The push token was stored encrypted by the token listener; without one an empty token is sent.
        val token = context.getSharedPreferences("gpf", Context.MODE_PRIVATE).getString("pntkn", null)?.let { DateUtils2.decrypt(it) } ?: ""
        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        deviceResponse.value = ApiResult(loading = true)
        Logger.getInstance().log(Logger.LogLevel.Info, "LauncherViewModel", "registerDevice", "API call: setDeviceInfo")
        viewModelScope.launch {
            deviceResponse.value = repository.setDeviceInfo(deviceId, token, Build.MODEL)
        }
    }
}
