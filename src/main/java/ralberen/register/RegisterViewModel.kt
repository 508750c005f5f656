/*
 * Holds the registration form's state, validates it on every field change, and runs the
 * registration and location-list calls through LoginRepository. Each form property's setter stores
 * the value and then calls validateForm, which posts the result to formValid, so observers see
 * validity change as fields are edited. registerUser and getLocationList first post a loading
 * ApiResult. Each then launches on the IO dispatcher within viewModelScope and posts the
 * repository's result when it returns. postValue is needed because that result is set from a
 * background thread, and the launched work is cancelled when the view model is cleared.
 */
package ralberen.register

import android.app.Application
import android.util.Patterns
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonElement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ralberen.api3.ApiResult
import ralberen.config.AppConfig
import ralberen.logging.Logger
import ralberen.logging.Logger.LogLevel
import ralberen.login.LoginRepository
import ralberen.model.ServerObjectModel

class RegisterViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Values are posted rather than set, so observers get them on the main thread, and quick
     * successive posts may collapse into the last one.
     */
    val formValid = MutableLiveData<Boolean>()
    val registerResult = MutableLiveData<ApiResult<JsonElement>>()
    val locationsResult = MutableLiveData<ApiResult<List<ServerObjectModel>>>()
    private val repository = LoginRepository()

    var email: String = ""
        set(value) {
            field = value
            validateForm()
        }
    var firstName: String = ""
        set(value) {
            field = value
            validateForm()
        }
    var lastName: String = ""
        set(value) {
            field = value
            validateForm()
        }
    var mobileNumber: String = ""
        set(value) {
            field = value
            validateForm()
        }
    var countryCode: String = ""
        set(value) {
            field = value
            validateForm()
        }
    var termsAccepted: Boolean = false
        set(value) {
            field = value
            validateForm()
        }
    var consentGiven: Boolean = false
        set(value) {
            field = value
            validateForm()
        }
    var selectedLocation: ServerObjectModel? = null
        set(value) {
            field = value
            validateForm()
        }
    var promoCode: String = ""
        set(value) {
            field = value
            validateForm()
        }

    /** The data-binding layout's names: country code, mobile number and membership id fields. */
    var code: String
        get() = countryCode
        set(value) {
            // Assigning through countryCode rather than a backing field runs its setter, so writes
            // from the layout also revalidate the form; mobile and location behave the same way.
            countryCode = value
        }
    var mobile: String
        get() = mobileNumber
        set(value) {
            mobileNumber = value
        }
    var location: String
        get() = promoCode
        set(value) {
            promoCode = value
        }

    /** The register click (false), and the retry that asks for membership approval (true). */
    fun register(requestApproval: Boolean) = registerUser(requestApproval)

    /**
     * Both entry points pass the flag straight to registerUser and differ only in name.
     */
    fun retry(requestApproval: Boolean) = registerUser(requestApproval)

    /**
     * regPassword is forwarded unchanged as the last repository argument. The location is sent as
     * its id, or as null when none is selected.
     */
    fun registerUser(regPassword: Boolean) {
        registerResult.postValue(ApiResult(loading = true))
        Logger.logInstance()
            .log(
                LogLevel.Info,
                "RegisterViewModel",
                "registerUser",
                "API call: registerUser"
            )
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.registerUser(
                firstName,
                lastName,
                mobileNumber,
                countryCode,
                email,
                termsAccepted,
                consentGiven,
                promoCode,
                selectedLocation?.id,
                regPassword
            )
            // No separate non-loading state is posted; the repository's result simply replaces the
            // loading value.
            registerResult.postValue(result)
        }
    }

    fun getLocationList() {
        locationsResult.postValue(ApiResult(loading = true))
        Logger.logInstance()
            .log(
                LogLevel.Info,
                "RegisterViewModel",
                "getLocationList",
                "API call: getLocationList"
            )
        viewModelScope.launch(Dispatchers.IO) {
            locationsResult.postValue(repository.getLocations())
        }
    }

    /**
     * Valid when first name, last name, phone and email are non-empty. Email must also match the
     * platform email pattern. Mobile number length must be 5 to 15 characters inclusive, so "abcd"
     * fails and a 15-character number passes. Terms must be accepted.
     */
    private fun validateForm() {
        AppConfig.settings.shouldShowLocationId()
        val emailValidation = Patterns.EMAIL_ADDRESS.matcher(email).matches()
        val mandatoryValidation =
            firstName.isNotEmpty() && lastName.isNotEmpty() && mobileNumber.isNotEmpty() && mobileNumber.length in 5..15 && countryCode.isNotEmpty() && email.isNotEmpty()

        if (mandatoryValidation && emailValidation) {
            AppConfig.settings.shouldShowConsent()
        }

        // Promo code and location are only required when consentGiven is set
        var shouldShowLocationId: Boolean? = promoCode.isNotEmpty() && selectedLocation != null
        if (!consentGiven) {
            shouldShowLocationId = null
        }

        // Example with all mandatory fields valid and terms accepted. With consent off,
        // shouldShowLocationId is null, the elvis gives true, and the form is valid with no promo
        // code. With consent on and an empty promo code, it is false and the form is invalid.
        val isValid =
            mandatoryValidation && emailValidation && termsAccepted && (shouldShowLocationId ?: true)
        formValid.postValue(isValid)
    }
}
