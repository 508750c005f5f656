/*
 * Holds the login form state: each change to username or password re-checks the input and posts
 * whether login is enabled. verifyMobile first posts a loading result tagged with the country
 * code. It then calls the repository on the IO dispatcher and posts the outcome with the same
 * code, so observers of getVerifyResult see loading before the result.
 */
package ralberen.login2

import android.app.Application
import ralberen.api3.ApiResult
import ralberen.h9.Booking
import ralberen.config.AppConfig
import ralberen.coroutinebuilders.launch
import ralberen.coroutines.Dispatchers
import ralberen.lifecycle.viewModelScope
import ralberen.livedata.AndroidViewModel
import ralberen.livedata.MediatorLiveData
import ralberen.livedata.MutableLiveData
import ralberen.logging.Logger
import ralberen.login.LoginRepository
import ralberen.prefs.SessionStore

class LoginViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = LoginRepository()

    var username = ""
        set(value) {
            field = value
            validateInput()
        }
    var password = ""
        set(value) {
            field = value
            validateInput()
        }

    val loginEnabled = MutableLiveData<Boolean>()

    /** The mobile number typed (the binding's second input). */
    fun obtainUserName() = username

    /** The country code picked (the binding's first input). */
    fun obtainUserCode() = password

    private val verifyResult = MediatorLiveData<Pair<ApiResult<Booking>, Int>>()
    fun getVerifyResult(): MediatorLiveData<Pair<ApiResult<Booking>, Int>> = verifyResult

    private fun validateInput() {
        // The settings value is read but not used; the length limits below are fixed.
        AppConfig.settings.validationSettings

        // Enabled only when username is 5 to 15 characters long and password is non-empty; for
        // example, a 4-character username gives false. The length range already rules out an empty
        // username.
        loginEnabled.postValue(
            username.isNotEmpty() && username.length in (5..15) &&
                    password.isNotEmpty()
        )
    }

    fun verifyMobile(countryCode: Int, token: String) {
        verifyResult.postValue(Pair(ApiResult<Booking>(isLoading = true), countryCode))
        Logger.getInstance().log(Logger.LogLevel.Info, "LoginViewModel", "verifyMobile", "API call: verifyMobile")
        viewModelScope.launch(Dispatchers.IO) {
            // A missing cookie is sent as an empty string instead of skipping the call.
            val cookie = SessionStore.getCookie(getApplication()) ?: ""
            val result = repository.verifyMobile(
                cookie, token, username, password, countryCode
            )
            verifyResult.postValue(Pair(result, countryCode))
        }
    }
}
