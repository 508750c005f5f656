// Stands in for com.folioreader.FolioReader of FolioReader (not served on Maven Central), under the
// field names the app reads: a the application context, b the Config, c whether b overrides the
// saved one, d the local server port, g the locator to open at; a() (static) releases the reader.
package com.folioreader

import android.content.Context
import com.folioreader.model.locators.ReadLocator
import com.folioreader.util.ReadLocatorListener

class FolioReader private constructor(@JvmField val a: Context) {
    @JvmField var b: Config = Config()
    @JvmField var c: Boolean = false
    @JvmField var d: Int = 8080
    @JvmField var g: ReadLocator? = null

    var readLocatorListener: ReadLocatorListener? = null
        private set

    fun setReadLocatorListener(listener: ReadLocatorListener?): FolioReader {
        readLocatorListener = listener
        return this
    }

    companion object {
        private var singleton: FolioReader? = null

        @JvmStatic
        fun get(): FolioReader = singleton ?: FolioReader(applicationContext()).also { singleton = it }

        /** clear(): drops the reader and its listener. */
        @JvmStatic
        fun a() {
            singleton = null
        }

        /** The library finds the application itself (it has no init call). */
        private fun applicationContext(): Context =
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
    }
}
