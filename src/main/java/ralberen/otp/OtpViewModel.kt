/*
 * Holds the state of the OTP screen and runs the verify and resend calls on the IO dispatcher,
 * posting each ApiResult to LiveData for the screen to observe. Setting mobile updates verified
 * from the number's length. After resendOtp posts its result, it starts a countdown that posts
 * mm:ss text once a second and then clears timerRunning. verifyOtp wipes stored credentials before
 * it sends otp, mobile, userId and any stored key.
 */
package ralberen.otp

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ralberen.api3.ApiResult
import ralberen.h9.Booking
import ralberen.livedata.showLoading
import ralberen.livedata.showProgress
import ralberen.logging.Logger
import ralberen.login.LoginRepository
import ralberen.model.Guest
import ralberen.prefs.PreferenceStore
import ralberen.prefs.SessionStore

class OtpViewModel(application: Application) : AndroidViewModel(application) {

    val verified = ralberen.livedata.MutableLiveData<Boolean>()

    val verifyResult = MutableLiveData<ApiResult<Guest>>()
    val resendResult = MutableLiveData<ApiResult<Booking>>()
    val timerRunning = ralberen.livedata.MutableLiveData<Boolean>()
    val timerText = ralberen.livedata.MutableLiveData<String>()
    var otp = ""
    var attempts = -1
    var userId = ""
    var mobile = ""
        set(value) {
            field = value
            // Only lengths of six or more post true, so "12345" posts false and "123456" posts
            // true.
            verified.postValue((value.length > 5))
        }
    private val repository = LoginRepository()

    fun resendOtp() {
        resendResult.showProgress(true)
        Logger.getInstance().log(Logger.Level.Info, "OTPViewModel", "resendOtpClick", "API call: resendOtp")
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.resendOTP(otp, userId)
            resendResult.postValue(result)
            // The countdown starts after the resend result is posted, whether the call succeeded
            // or failed.
            startTimer()
        }
    }

    fun verifyOtp() {
        verifyResult.showLoading(true)
        // Credentials are cleared before the request starts, so they are gone even if verification
        // fails.
        PreferenceStore.clearCredentials(getApplication())
        Logger.getInstance().log(Logger.Level.Info, "OTPViewModel", "verifyOtpClick", "API call: verifyOTP")
        viewModelScope.launch(Dispatchers.IO) {
            // With no stored key, an empty string is sent.
            val fcmKey = SessionStore.storedKey(getApplication()) ?: ""
            val result = repository.verifyOTP(otp, mobile, fcmKey, userId)
            verifyResult.postValue(result)
        }
    }

    fun startTimer() {
        timerRunning.postValue(true)
        // This runs on viewModelScope's main dispatcher, and delay suspends without blocking it;
        // the loop stops when the scope is cancelled.
        viewModelScope.launch {
            // There are 301 ticks, about five minutes: 300 posts "05:00", 65 posts "01:05", and
            // the last posts "00:00".
            for (i in 300 downTo 0) {
                timerText.postValue(android.text.format.DateUtils.formatElapsedTime(i.toLong()))
                delay(1000)
            }
            timerRunning.postValue(false)
        }
    }

}
