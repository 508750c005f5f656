/*
 * Holds the add-request form state and exposes it to the screen as LiveData. Image paths live in a
 * private list that addImage and removeImage change. updateImageLayout mirrors that list into four
 * slot fields and a count. The category, subject and description setters each recompute
 * submitEnabled. loadCategories and postRequest first post a loading result, then run the
 * repository call on the IO dispatcher and post what it returns.
 */
package ralberen.addrequest

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ralberen.h9.Booking
import ralberen.logging.Logger
import ralberen.api3.ApiResult
import ralberen.prefs.SessionStore
import ralberen.utils.DateUtils

class AddRequestViewModel(application: Application) : AndroidViewModel(application) {
    val imageOne = MutableLiveData<String?>()
    val imageTwo = MutableLiveData<String?>()
    val imageThree = MutableLiveData<String?>()
    val imageFour = MutableLiveData<String?>()
    val categoriesResponse = MutableLiveData<ApiResult<List<Category>>>()
    val hasImage = MutableLiveData<Boolean>()
    /**
     * Declared var but starts at 0 and is only changed through postValue.
     */
    var imageCount = MutableLiveData(0)
    val progressVisible = MutableLiveData<Boolean>()
    val postResponse = MutableLiveData<ApiResult<Booking?>>()
    val submitEnabled = MutableLiveData<Boolean>()


    /**
     * List order is slot order: index 0 feeds imageOne here and becomes part ComplaintFile0 in the
     * repository.
     */
    private val imagePaths: MutableList<String> = mutableListOf()
    private val context : Context = application
    private var repo: AddRequestRepo

    /**
     * Setting any non-null category posts hasImage as true, and setting null posts false.
     */
    var selectedCategory: Category? = null
        set(value) {
            field = value
            hasImage.postValue(value != null)
            updateSubmitEnabled()
        }
    var description : String = ""
        set(value) {
            field = value
            updateSubmitEnabled()
        }
    var subject : String = ""
        set(value) {
            field = value
            updateSubmitEnabled()
        }

    init {
        repo = AddRequestRepo()
        // Assigning through the setter posts hasImage false and submitEnabled false, because
        // subject and description are already initialised empty above. Observers therefore get
        // starting values.
        selectedCategory = null
    }

    fun loadCategories(){
        Logger.getInstance()
            .log(Logger.LogLevel.Info, "AddRequestViewModel", "getCategories", "API call: getCategories")
        categoriesResponse.postValue(ApiResult(loading = true))
        viewModelScope.launch(Dispatchers.IO){
            // postValue is used because this runs on an IO thread.
            categoriesResponse.postValue(repo.getCategoryList())
        }
    }

    fun postRequest() {
        Logger.getInstance()
            .log(Logger.LogLevel.Info, "AddRequestViewModel", "postRequest", "API call: addComplaint")
        postResponse.postValue(ApiResult(loading = true))
        viewModelScope.launch(Dispatchers.IO) {
            // A missing category or a missing session user id is sent as 0.
            postResponse.postValue(repo.addRequest(imagePaths, selectedCategory?.id ?: 0, SessionStore.getUserId(getApplication<Application>()) ?: 0, description, subject))
        }
    }

    /**
     * Copies the content behind uri into targetFile inside a coroutine on the main dispatcher. Any
     * existing file is deleted first.
     */
    fun addImage(uri: Uri, targetFile: File) {
        viewModelScope.launch {
            try{
                val returnCursor = context.contentResolver.openInputStream(uri)
                // If the resolver returns a null stream, nothing is copied, but the path below is
                // still recorded.
                returnCursor?.let {
                    if (targetFile.exists()){
                        targetFile.delete()
                    }
                    DateUtils.copyStreamToFile(targetFile, it)
                    DateUtils.finishFile(targetFile)
                }
            }catch (e: Exception) {
                Logger.getInstance().log(Logger.LogLevel.Error, "AddRequestViewModel", "saveImage", "Getting error while selecting the image.")
            }
        }
        // The path is recorded and the layout refreshed straight away, without waiting for the
        // launched copy.
        imagePaths.add(targetFile.path)
        updateImageLayout()
    }

    /**
     * An out-of-range position removes nothing, but the layout is still re-posted.
     */
    fun removeImage(position: Int) {
        if  (position < imagePaths.size){
            imagePaths.removeAt(position)
        }
        updateImageLayout()
    }

    /**
     * With three paths, imageOne to imageThree get them, imageFour gets null and imageCount gets
     * 3.
     */
    fun updateImageLayout() {
        imageCount.postValue(imagePaths.count())
        imageOne.postValue(imagePaths.getOrNull(0))
        imageTwo.postValue(imagePaths.getOrNull(1))
        imageThree.postValue(imagePaths.getOrNull(2))
        imageFour.postValue(imagePaths.getOrNull(3))
    }

    fun toggleProgressVisible() {
        // An unset value counts as false, so the first call posts true.
        progressVisible.postValue(!(progressVisible.value ?: false))
    }

    fun updateSubmitEnabled() {
        // For example, category set, subject "x" and description "" post false. All three must be
        // present to post true.
        submitEnabled.postValue(selectedCategory != null && subject.isNotEmpty() && description.isNotEmpty())
    }
}
