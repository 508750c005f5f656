/*
 * Loads a paged list of recital media files and downloads one file into the app cache, reporting
 * both through LiveData. Assigning pageState or calling nextPage starts a list fetch: a loading
 * ApiResult is posted first, then the repository result. downloadFile checks connectivity,
 * enqueues the repository call, and hands a non-null body to writeResponseToFile, which streams it
 * to disk on the IO dispatcher. downloadStatus receives false for no network, a missing body, a
 * call failure or a write error, and true only after the whole file is written.
 */
package ralberen.recitals

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import ralberen.api3.ApiResult
import ralberen.logging.Logger
import ralberen.media.MediaFileObject
import ralberen.model2.PagingState
import ralberen.util.NetworkUtils

class RecitalsViewModel(application: Application) : AndroidViewModel(application) {

    val context: Context = application
    var recitalList = MutableLiveData<ApiResult<List<MediaFileObject>>>()
    private val repository = RecitalsRepository()
    /**
     * Only assigning a new PagingState reloads the list through this setter; changing a field of
     * the current one does not.
     */
    var pageState = PagingState()
        set(value) {
            field = value
            getRecitalList()
        }

    val downloadStatus = MutableLiveData<Boolean>()
    /**
     * Makes downloads that finish close together delete and write the single cache file one at a
     * time.
     */
    private val fileMutex = Mutex()

    fun downloadFile(url: String) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            viewModelScope.launch {
                // At this point only failures post a status; a success status comes later, from
                // writeResponseToFile.
                repository.getFile(url).enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>
                    ) {
                        val body = response.body()
                        if (body != null) {
                            writeResponseToFile(body)
                        }else{
                            downloadStatus.postValue(false)
                        }
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        downloadStatus.postValue(false)
                    }
                })
            }
        } else {
            downloadStatus.postValue(false)
        }
    }

    // Replaces the cached "file.epub" with the downloaded body.
    private fun writeResponseToFile(body: ResponseBody) {
        viewModelScope.launch(Dispatchers.IO) {
            fileMutex.withLock {
            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null
            val file = File(context.cacheDir, "file.epub")
            // The old copy is removed first, so after an error the file holds at most the partial
            // new bytes.
            file.delete()
            try {
                val fileReader = ByteArray(2048)
                inputStream = body.byteStream()
                outputStream = FileOutputStream(file)

                while (true) {
                    // Each read returns up to 2048 bytes and -1 at the end, e.g. a 5000-byte body
                    // reads 2048, 2048, 904, then -1.
                    val read: Int = inputStream.read(fileReader)
                    if (read == -1) {
                        break
                    }
                    outputStream.write(fileReader, 0, read)
                }
                outputStream.flush()
                downloadStatus.postValue(true)
            } catch (e: IOException) {
                downloadStatus.postValue(false)
            } finally {
                // Both streams close here whether the copy finished or threw IOException.
                inputStream?.close()
                outputStream?.close()
            }
            }
        }
    }

    private fun getRecitalList() {

        Logger.getInstance().log(Logger.LogLevel.Info, "RecitalsViewModel", "getRecitalList", "API call: getBanquetsList")

        // Observers see the loading state before the fetched result replaces it.
        recitalList.postValue(ApiResult(isLoading = true))

        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                recitalList.postValue(repository.getRecitals(pageState))
            }
        }
    }

    fun nextPage() {
        // This changes a field rather than assigning pageState, so the setter does not fire and
        // the reload is called explicitly.
        pageState.page++
        getRecitalList()
    }
}
