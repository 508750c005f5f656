/*
 * Holds the set-password form state. Every write to password, its newPassword alias or
 * confirmPassword reruns validateInputs, which posts whether both entries meet the rules and
 * match. Submitting compares the two entries and posts passwordMismatch. Only when they are equal
 * does it post a loading result and send the new password from an IO coroutine, posting the reply
 * to setPasswordResult.
 */
package ralberen.password

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonElement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ralberen.login.LoginRepository
import ralberen.logging.Logger
import ralberen.logging.Logger.LogLevel
import ralberen.prefs.SessionStore
import ralberen.api3.ApiResult

class SetPasswordViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = LoginRepository()

    val passwordValid = MutableLiveData<Boolean>()

    val setPasswordResult = MutableLiveData<ApiResult<JsonElement>>()

    val passwordMismatch = MutableLiveData<Boolean>()

    var password = ""
        set(value) {
            field = value
            validateInputs()
        }

    var confirmPassword = ""
        set(value) {
            field = value
            validateInputs()
        }

    /** The data-binding layout's names for the new password field and the submit click. */
    var newPassword: String
        get() = password
        set(value) {
            password = value
        }

    fun submit() = setPassBtnClick()

    fun setPassBtnClick() {
        // Only equality is checked here; the rule checks are reported separately through
        // passwordValid.
        if (password == confirmPassword) {
            passwordMismatch.postValue(false)

            setPasswordResult.postValue(ApiResult(isLoading = true))
            Logger.getInstance().log(LogLevel.Info, "SetPasswordViewModel", "setPassBtnClick", "API call: setNewPassword")

            viewModelScope.launch(Dispatchers.IO) {
                // A missing user id is sent as an empty string.
                val userId = SessionStore.getUserId(getApplication<Application>())?.toString() ?: ""
                val result = repository.setNewPassword(password, userId)
                setPasswordResult.postValue(result)
            }
        } else {
            passwordMismatch.postValue(true)
        }
    }

    fun validateInputs() {
        // Each entry must be 6 to 15 non-space characters and include a lowercase letter, an
        // uppercase letter, a digit and one of !@#$%^&_, and the two entries must be equal. For
        // example, Abcde1! passes, while abcde1! fails for lack of an uppercase letter.
        val valid = (password.length in 6..15 &&
                password.matches(Regex("(?=.*[a-z])(?=.*[A-Z])(?=.*[0-9])(?=.*[!@#\\$%^&_])[a-zA-Z0-9\\S]{6,15}")) &&
                !password.contains(" ")) &&
                (confirmPassword.length in 6..15 &&
                        confirmPassword.matches(Regex("(?=.*[a-z])(?=.*[A-Z])(?=.*[0-9])(?=.*[!@#\\$%^&_])[a-zA-Z0-9\\S]{6,15}")) &&
                        password == confirmPassword &&
                        !confirmPassword.contains(" "))
        this.passwordValid.postValue(valid)
    }
}
