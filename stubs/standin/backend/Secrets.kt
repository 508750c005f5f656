/* Stand-in backend: reads the OTPs and passwords the app sends encoded (ralberen.util.DateUtils.encode). */
package standin.backend

import java.util.Base64

object Secrets {
    /** The plain text of an encoded secret: the app sends it in Base64 (UTF-8). */
    fun decode(encoded: String?): String? = encoded?.let {
        try {
            String(Base64.getDecoder().decode(it), Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
