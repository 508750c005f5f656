/*
 * Gets a PDF into a local file and reports the result through fileState. loadFile sets the target
 * file and posts true at once if the file already exists. Otherwise it downloads url through
 * GalleryRepository, and writeResponseToFile streams the body to disk on the IO dispatcher. url
 * must be set before loadFile is called, because the request reads it.
 */
package ralberen.pdfviewer

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import ralberen.gallery2.GalleryRepository
import ralberen.network.isNetworkAvailable

class PdfViewerViewModel(application: Application) : AndroidViewModel(application) {
    val context: Context = application

    val repository = GalleryRepository()

    var url: String = ""

    var file: File? = null
        private set

    /**
     * Values are posted with postValue because they come from background threads and Retrofit
     * callbacks.
     */
    val fileState: MutableLiveData<Boolean> =
        MutableLiveData()  //true = success, false = failure, null = untouched

    fun writeResponseToFile(body: ResponseBody) {
        viewModelScope.launch(Dispatchers.IO) {
            // If the file already exists, createNewFile does nothing, and the stream below
            // overwrites its contents.
            file?.createNewFile()
            var inputStream: InputStream? = null
            var outputStream: FileOutputStream? = null
            try {
                inputStream = body.source().inputStream()
                outputStream = FileOutputStream(file ?: File(context.cacheDir, "menu.pdf"))

                // For example, a 5000-byte body is copied in writes of 2048, 2048 and 904 bytes,
                // and then read returns -1.
                val buffer = ByteArray(2 * 1024)

                while (true) {
                    val read = inputStream.read(buffer)
                    if (read == -1) break
                    outputStream.write(buffer, 0, read)
                }

                outputStream.flush()
                fileState.postValue(true)
            } catch (ex: IOException) {
                fileState.postValue(false)
                // The partly written file is deleted, because loadFile's exists check would
                // otherwise treat it as a complete cached copy.
                file?.delete()
            } finally {
                inputStream?.close()
                outputStream?.close()
            }
        }
    }

    fun loadFile(newFile: File?) {
        file = newFile

        // An existing file counts as loaded, so no request is made.
        if (file?.exists() == true) {
            fileState.postValue(true)
            return
        }

        if (context.isNetworkAvailable()) {
            viewModelScope.launch {
                // enqueue returns at once. The result arrives later through one of the two
                // callbacks.
                repository.fetchUrl(url).enqueue(object : Callback<ResponseBody> {
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        fileState.postValue(false)
                        file?.delete()
                    }

                    override fun onResponse(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>
                    ) {
                        // Retrofit returns a null body for unsuccessful HTTP responses, and that
                        // is reported as a failure.
                        response.body()?.let {
                            writeResponseToFile(it)
                        } ?: run {
                            fileState.postValue(false)
                        }
                    }
                })
            }
        } else {
            fileState.postValue(false)
        }
    }
}
