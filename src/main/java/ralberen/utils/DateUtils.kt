package ralberen.utils

import java.io.File
import java.io.InputStream
import java.util.Date

/** File and date helpers; ralberen.dates.DateUtils is this object. */
object DateUtils {
    @JvmStatic fun formatDate(date: Date?, separator: String): String = DateUtils2.formatDate(date, separator)

    /** Copies the stream into the file and closes the stream. */
    @JvmStatic fun copyStreamToFile(file: File, input: InputStream) = input.use { stream -> file.outputStream().use { stream.copyTo(it) } }

    /** Makes the written file readable for the apps it is shared with. */
    @JvmStatic fun finishFile(file: File) = file.setReadable(true, false)
}
