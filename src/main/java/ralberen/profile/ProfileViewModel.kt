/*
 * Holds the state of a profile edit screen and sends it to ProfileRepository. The set methods
 * store form fields and rerun validateForm, which posts to emailValid whether the form can be
 * sent. saveImage copies a picked image into app storage and then starts uploadProfilePic, so the
 * upload depends on the profilePicFile set there. Each network call runs in viewModelScope and
 * posts its ApiResult to its own LiveData for the screen to observe.
 */
package ralberen.profile

import android.app.Application
import android.content.Context
import android.net.Uri
import android.util.Patterns
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import ralberen.api3.ApiResult
import com.google.gson.JsonElement
import ralberen.config.AppConfig
import ralberen.files.AppFileUtils
import ralberen.helpers.Strings
import ralberen.logging.Logger
import ralberen.model.Address
import ralberen.model.Guest
import ralberen.prefs.SessionStore
import java.io.File

class ProfileViewModel(application: Application) : AndroidViewModel(application) {
    val context: Context = application
    /**
     * Posted by validateForm; it is true only when all four text fields are filled and the email
     * matches the platform email pattern, so it covers the whole form, not just the email.
     */
    val emailValid = MutableLiveData<Boolean>()
    val userProfileLiveData = MutableLiveData<ApiResult<Guest>>()
    var updateProfileLiveData = MutableLiveData<ApiResult<JsonElement>>()
    var uploadPicLiveData = MutableLiveData<ApiResult<Guest>>()
    val imageError = MutableLiveData<Boolean>()
    private val repository = ProfileRepository()

    /**
     * These fields start as empty strings and change only through the set methods below, each of
     * which revalidates the form.
     */
    var firstName: String? = ""
        private set
    var lastName: String? = ""
        private set
    /**
     * Only validateForm reads phone; updateProfile sends the phone stored in the session instead.
     */
    private var phone: String? = ""
    var email: String? = ""
        private set
    var profile: Address? = null
        private set
    /**
     * Set by saveImage; uploadProfilePic forces it non-null, so calling the upload before an image
     * has been saved throws.
     */
    var profilePicFile: File? = null

    fun saveImage(src: Uri) {
        // Runs on the IO dispatcher because opening, copying and compressing the file all block.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val inputStream = context.contentResolver.openInputStream(src)
                // openInputStream can return null; then nothing is saved and imageError is not
                // posted at all.
                inputStream?.let {
                    val filePath = File(context.filesDir, "membership/user_profile.png")
                    // Every picked image goes to the same fixed path, so the previous file is
                    // removed before copying.
                    if (filePath.exists()) filePath.delete()
                    AppFileUtils.copyFile(filePath, inputStream)
                    AppFileUtils.compressMediaFile(filePath)
                    profilePicFile = filePath
                    // This starts the upload from the IO coroutine; uploadProfilePic launches its
                    // own coroutine, so it returns before the request finishes.
                    uploadProfilePic()
                    imageError.postValue(false)
                }
            } catch (e: Exception) {
                Logger.getInstance().log(
                    Logger.LogLevel.Error,
                    "ProfileViewModel",
                    "saveImage",
                    "Getting error while selecting the image."
                )
                // A failure in opening, copying, compressing or starting the upload ends here and
                // posts true.
                imageError.postValue(true)
            }
        }
    }

    fun getUserProfile() {
        Logger.getInstance().log(
            Logger.LogLevel.Info,
            "ProfileViewModel",
            "getUserProfile",
            "call API: getLocations"
        )
        Strings.postLoading(null, true, null, 5, userProfileLiveData)
        viewModelScope.launch(Dispatchers.IO) {
            // A missing user id falls back to 0, which is still sent to the repository.
            userProfileLiveData.postValue(
                repository.getUserData(
                    SessionStore.getUserId(getApplication()) ?: 0
                )
            )
        }
    }

    fun updateProfile() {
        Logger.getInstance().log(
            Logger.LogLevel.Info,
            "ProfileViewModel",
            "updateProfile",
            "call API: updateProfile"
        )
        Strings.postLoading(null, true, null, 5, updateProfileLiveData)
        viewModelScope.launch(Dispatchers.IO) {
            // Null names and email are sent as empty strings; phone and country code come from the
            // session user, not from setPhone.
            updateProfileLiveData.postValue(
                repository.updateProfile(
                    firstName ?: "",
                    lastName ?: "",
                    email ?: "",
                    SessionStore.getUser(getApplication()).phone,
                    SessionStore.getUser(getApplication()).countryCode,
                    profile,
                    SessionStore.getUserId(context)
                )
            )
        }
    }

    fun setProfile(address: Address?) {
        this.profile = address
        validateForm()
    }

    fun setEmail(email: String?) {
        this.email = email
        validateForm()
    }

    fun setFirstName(firstName: String?) {
        this.firstName = firstName
        validateForm()
    }

    fun setLastName(lastName: String?) {
        this.lastName = lastName
        validateForm()
    }

    fun setPhone(phone: String?) {
        this.phone = phone
        validateForm()
    }

    fun validateForm() {
        AppConfig.hasUndergoneContact()
        val isValid =
            !firstName.isNullOrEmpty() &&
                    !lastName.isNullOrEmpty() &&
                    !phone.isNullOrEmpty() &&
                    !email.isNullOrEmpty() &&
                    Patterns.EMAIL_ADDRESS.matcher(email ?: "").matches()
        // postValue lets validation run from any thread; observers receive the value on the main
        // thread.
        emailValid.postValue(isValid)
    }

    fun uploadProfilePic() {
        Logger.getInstance().log(
            Logger.LogLevel.Info,
            "ProfileViewModel",
            "uploadProfilePic",
            "call API: uploadProfilePic"
        )
        Strings.postLoading(null, true, null, 5, uploadPicLiveData)
        // This coroutine runs on the scope's default dispatcher, not on IO like the other calls.
        viewModelScope.launch {
            val filePart = MultipartBody.Part.createFormData(
                "profilePic",
                profilePicFile?.name,
                profilePicFile!!.asRequestBody("image/*".toMediaTypeOrNull())
            )

            uploadPicLiveData.postValue(
                repository.uploadProfilePic(
                    filePart,
                    SessionStore.getUserId(context)
                )
            )
        }
    }

}
