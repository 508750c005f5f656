package ralberen.password

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ralberen.api3.ApiResult
import ralberen.logging.Logger
import ralberen.login.LoginRepository
import ralberen.model.Guest
import ralberen.prefs.SessionStore

/**
 * Password login: the mobile number and country code come from the login screen, the password is
 * typed here; proceedEnabled follows the password field.
 */
class PasswordViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = LoginRepository()

    val proceedEnabled = MutableLiveData<Boolean>()

    val loginResult = MutableLiveData<ApiResult<Guest>>()

    var mobile = ""
    var code = ""
    var loginType = -1

    var password = ""
        set(value) {
            field = value
            proceedEnabled.postValue(value.isNotEmpty())
        }

    fun submit() {
        loginResult.postValue(ApiResult(isLoading = true))
        Logger.getInstance().log(Logger.LogLevel.Info, "PasswordViewModel", "submit", "API call: loginWithPassword")
        viewModelScope.launch(Dispatchers.IO) {
            // The stored device key identifies this device, as on the OTP screen.
            val deviceId = SessionStore.storedKey(getApplication()) ?: ""
            loginResult.postValue(repository.loginWithPassword(mobile, code, password, deviceId))
        }
    }
}
