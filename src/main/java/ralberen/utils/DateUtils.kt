package ralberen.utils

import java.io.File
import java.io.InputStream
import java.util.Date

/** File and codec helpers; ralberen.util.DateUtils and ralberen.dates.DateUtils are this object. */
object DateUtils {
    /** OTPs and passwords go to the server through the app codec (DateUtils2.encode). */
    @JvmStatic fun encode(value: String): String = DateUtils2.encode(value)
    @JvmStatic fun formatDate(date: Date?, separator: String): String = DateUtils2.formatDate(date, separator)

    /** Copies the stream into the file and closes the stream. */
    @JvmStatic fun copyStreamToFile(file: File, input: InputStream) = input.use { stream -> file.outputStream().use { stream.copyTo(it) } }

    /** Makes the written file readable for the apps it is shared with. */
    @JvmStatic fun finishFile(file: File) = file.setReadable(true, false)
}
