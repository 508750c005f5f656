/*
 * Tracks an email and password for a forgotten-password request, recomputing formValid on every
 * change, and runs the request through LoginRepository. forgotBtnClick posts an ApiResult built
 * from null and true, then on an IO coroutine posts the result of forgotPassword to
 * forgotPassResult.
 */
package ralberen.forgotpass

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ralberen.api3.ApiResult
import ralberen.config.AppConfig
import ralberen.h9.o
import ralberen.logging.Logger
import ralberen.login.LoginRepository

class ForgotPassViewModel(application: Application) : AndroidViewModel(application) {

    val repository = LoginRepository()

    var email: String = ""
        set(value) {
            field = value
            validateForm() }

    var password: String =""
        set(value) {
            field = value
            validateForm() }

    val formValid = MutableLiveData<Boolean>()

    val forgotPassResult = MutableLiveData<ApiResult<o>>()
    var type = -1

    /**
     * Only the setters call this, so formValid has no value until one of them runs; a 4- or
     * 16-character email gives false whatever the password holds.
     */
    private fun validateForm() {

        AppConfig.settings.loginSettings()

        // The username must be 5 to 15 characters long
        formValid.postValue(email.isNotEmpty() && email.length in 5 .. 15 && password.isNotEmpty())
    }

    fun forgotBtnClick() {

        forgotPassResult.postValue(ApiResult(null, true))
        Logger.getInstance()
            .log(Logger.LogLevel.Info, "ForgotPassViewModel", "forgotBtnClick", "API call: forgotPassword")
        viewModelScope.launch(Dispatchers.IO) {
            forgotPassResult.postValue(repository.forgotPassword(email,password))
        }
    }

}
