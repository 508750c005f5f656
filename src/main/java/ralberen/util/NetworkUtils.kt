package ralberen.util

import android.content.Context
import ralberen.network.isNetworkAvailable

/** Whether the device has a network connection (NetworkState's check). */
object NetworkUtils {
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = context.isNetworkAvailable()
}
