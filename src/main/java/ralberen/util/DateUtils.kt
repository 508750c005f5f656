package ralberen.util

import android.util.Base64

/**
 * Transport encoding of the secrets the login calls send (OTP, password): Base64 of their UTF-8
 * bytes, on one line.
 */
object DateUtils {
    @JvmStatic
    fun encode(text: String): String = Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
}
