package ralberen.files

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/** File helpers for picked media: copy a stream into app storage, shrink a stored picture. */
object AppFileUtils {

    /** Longest side, in pixels, a compressed picture keeps. */
    private const val MAX_SIDE = 1024

    /** Writes the whole stream to [destination] (created or replaced) and closes the stream. */
    @JvmStatic
    fun copyFile(destination: File, input: InputStream) {
        destination.parentFile?.mkdirs()
        input.use { source -> FileOutputStream(destination).use { source.copyTo(it) } }
    }

    /**
     * Re-encodes the picture in [file] in place, scaled down so its longest side is at most
     * MAX_SIDE; PNG for a .png file, else JPEG at quality 80. A file that is not a picture throws.
     */
    @JvmStatic
    fun compressMediaFile(file: File) {
        val bitmap = BitmapFactory.decodeFile(file.absolutePath) ?: throw IOException("Not an image: ${file.name}")
        val longest = maxOf(bitmap.width, bitmap.height)
        val scaled = if (longest > MAX_SIDE) {
            val ratio = MAX_SIDE.toFloat() / longest
            Bitmap.createScaledBitmap(bitmap, (bitmap.width * ratio).toInt().coerceAtLeast(1), (bitmap.height * ratio).toInt().coerceAtLeast(1), true)
        } else bitmap
        val png = file.extension.equals("png", true)
        FileOutputStream(file).use {
            scaled.compress(if (png) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, 80, it)
        }
    }
}
