package ralberen.livedata

import android.app.Application

/** Obfuscated AndroidViewModel: c() is getApplication(). */
open class a(application: Application) : AndroidViewModel(application) {
    fun c(): Application = getApplication()
}
