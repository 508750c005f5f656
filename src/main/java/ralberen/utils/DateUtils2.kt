package ralberen.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import com.jainteerthmathura.myprayer.R
import ralberen.api3.ApiError
import ralberen.contact.LaunchConfig
import java.io.File
import java.security.MessageDigest
import java.security.SecureRandom
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The app's utility functions: date and amount formatting, the stored-value codec, and the UI
 * helpers (error sheets, keyboard, text watchers). Other packages' DateUtils2/DateUtils names
 * point here.
 *
 * Codec: encrypt = encode = AES/CBC/PKCS5Padding with the app key LaunchConfig.cacheKey (16 bytes,
 * UTF-8), a random 16-byte IV put before the cipher text, the whole Base64 (standard, padded);
 * decrypt = decode = decodeKey reverse it. hash = SHA-256 of the string's UTF-8 bytes, lower-case
 * hex. serialize = the map as a Gson JSON object.
 */
object DateUtils2 {

    // --- codec --------------------------------------------------------------------------------

    private fun cipher(mode: Int, iv: ByteArray): Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
        init(mode, SecretKeySpec(LaunchConfig.cacheKey.toByteArray(Charsets.UTF_8), "AES"), IvParameterSpec(iv))
    }

    /** A null value stays null (nothing is stored). */
    @JvmStatic fun encrypt(value: String?): String? {
        if (value == null) return null
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        return Base64.getEncoder().encodeToString(iv + cipher(Cipher.ENCRYPT_MODE, iv).doFinal(value.toByteArray(Charsets.UTF_8)))
    }

    @JvmStatic fun decrypt(value: String): String {
        val bytes = Base64.getDecoder().decode(value)
        return String(cipher(Cipher.DECRYPT_MODE, bytes.copyOfRange(0, 16)).doFinal(bytes, 16, bytes.size - 16), Charsets.UTF_8)
    }

    @JvmStatic fun encode(value: String?): String? = encrypt(value)
    @JvmStatic fun decode(value: String): String = decrypt(value)

    @JvmStatic fun hash(value: String): String =
        MessageDigest.getInstance("SHA-256").digest(value.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }

    @JvmStatic fun serialize(map: Map<String, String>): String = Gson().toJson(map)

    // --- dates --------------------------------------------------------------------------------

    private fun fmt(pattern: String, date: Date?): String = if (date == null) "" else SimpleDateFormat(pattern, Locale.US).format(date)

    /** Request and list dates: yyyy-MM-dd. */
    @JvmStatic fun formatDate(date: Date?): String = fmt("yyyy-MM-dd", date)
    /** Day and month, the separator, then the year: "05 Jan\n2024". */
    @JvmStatic fun formatDate(date: Date?, separator: String): String = fmt("dd MMM", date) + separator + fmt("yyyy", date)
    /** Times: HH:mm. */
    @JvmStatic fun formatTime(date: Date?): String = fmt("HH:mm", date)
    @JvmStatic fun toDateString(date: Date?): String = fmt("yyyy-MM-dd", date)
    @JvmStatic fun toTimeString(date: Date?): String = fmt("HH:mm:ss", date)
    @JvmStatic fun formatRequestDate(date: Date?): String = fmt("yyyy-MM-dd", date)
    @JvmStatic fun formatTimestamp(date: Date?): String = fmt("yyyy-MM-dd'T'HH:mm:ss", date)
    /** Dates as shown to the user: 05 Jan 2024. */
    @JvmStatic fun formatDisplayDate(date: Date?): String = fmt("dd MMM yyyy", date)
    @JvmStatic fun formatDateLabel(date: Date?): String = fmt("dd MMM yyyy", date)
    @JvmStatic fun formatDisplay(date: Date?): String = fmt("dd MMM yyyy", date)
    @JvmStatic fun formatFromDate(date: Date?): String = fmt("dd MMM yyyy", date)
    @JvmStatic fun formatToDate(date: Date?): String = fmt("dd MMM yyyy", date)
    @JvmStatic fun formatToday(date: Date?): String = fmt("dd MMM yyyy", date)
    @JvmStatic fun formatDay(date: Date?): String = fmt("dd MMM yyyy", date)

    @JvmStatic fun toCalendar(date: Date): Calendar = Calendar.getInstance().apply { time = date }

    /** The same day at 00:00:00.000. */
    @JvmStatic fun startOfDay(date: Date): Date = startOfDay(toCalendar(date))
    @JvmStatic fun startOfDay(calendar: Calendar): Date = (calendar.clone() as Calendar).apply {
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.time
    @JvmStatic fun truncateToDay(date: Date): Date = startOfDay(date)
    @JvmStatic fun dateOnly(date: Date): Date = startOfDay(date)
    @JvmStatic fun normalize(date: Date): Date = startOfDay(date)
    @JvmStatic fun toDateKey(date: Date): String = formatDate(date)
    @JvmStatic fun isToday(date: Date?): Boolean = date != null && startOfDay(date) == startOfDay(Date())

    /** The day of date at the given hour, minute and second. */
    @JvmStatic fun withTime(date: Date, hour: Int, minute: Int, second: Int): Date = (toCalendar(startOfDay(date))).apply {
        set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute); set(Calendar.SECOND, second)
    }.time
    @JvmStatic fun atTime(date: Date, hour: Int, minute: Int, second: Int): Date = withTime(date, hour, minute, second)

    /** date moved by the given hours, minutes and seconds. */
    @JvmStatic fun addTime(date: Date, hours: Int, minutes: Int, seconds: Int): Date = toCalendar(date).apply {
        add(Calendar.HOUR_OF_DAY, hours); add(Calendar.MINUTE, minutes); add(Calendar.SECOND, seconds)
    }.time

    // --- amounts ------------------------------------------------------------------------------

    /** symbol + amount with the given decimals + suffix, e.g. "₹1,250.00". */
    @JvmStatic @JvmOverloads
    fun formatCurrency(amount: Double?, symbol: String? = "\u20b9", suffix: String? = "", decimals: Int = 2): String {
        val format = NumberFormat.getNumberInstance(Locale("en", "IN")).apply {
            minimumFractionDigits = decimals; maximumFractionDigits = decimals
        }
        return (symbol ?: "") + format.format(amount ?: 0.0) + (suffix ?: "")
    }

    /** With mask bits 1, 2, 4 the symbol, suffix and decimals take their defaults. */
    @JvmStatic fun formatAmount(amount: Double?, symbol: String?, suffix: String?, decimals: Int, mask: Int): String =
        formatCurrency(amount, if (mask and 1 != 0) "\u20b9" else symbol, if (mask and 2 != 0) "" else suffix, if (mask and 4 != 0) 2 else decimals)
    @JvmStatic fun formatAmount(amount: Double?): String = formatCurrency(amount)
    @JvmStatic fun formatPrice(amount: Double?): String = formatCurrency(amount)
    @JvmStatic @JvmName("formatPriceExt") fun Double.formatPrice(): String = formatCurrency(this)

    /** The booking cycle (in days) as the details screen shows it. */
    @JvmStatic fun formatBookingCycle(bookingCycle: Int, context: Context): String = context.getString(R.string.booking_cycle, bookingCycle)
    @JvmStatic fun bookingCycleText(bookingCycle: Int, context: Context): String = formatBookingCycle(bookingCycle, context)

    @JvmStatic fun <K, V> mapOf(vararg pairs: Pair<K, V>): Map<K, V> = kotlin.collections.mapOf(*pairs)

    // --- UI helpers ---------------------------------------------------------------------------

    @JvmStatic fun showError(error: ApiError?, fragmentManager: FragmentManager, context: Context) = error?.showError(fragmentManager, context)
    @JvmStatic fun showApiError(error: ApiError?, fragmentManager: FragmentManager, context: Context) = error?.showError(fragmentManager, context)
    @JvmStatic fun showErrorDialog(error: ApiError?, fragmentManager: FragmentManager, context: Context) = error?.showError(fragmentManager, context)
    @JvmStatic fun handleError(error: ApiError?, fragmentManager: FragmentManager, context: Context) = error?.showError(fragmentManager, context)
    @JvmStatic fun handleApiError(error: ApiError?, fragmentManager: FragmentManager, context: Context) = error?.showError(fragmentManager, context)
    @JvmStatic fun errorMessage(error: ApiError?, context: Context): String = error.getErrorMessage(context)
    @JvmStatic fun errorItems(error: ApiError?, context: Context): String = error.getErrorMessage(context)

    @JvmStatic fun hideKeyboard(activity: Activity) = activity.hideKeyboard()
    @JvmStatic fun hideKeyboard(view: View) = view.hideKeyboard()
    @JvmStatic fun hideKeyboard(context: Context) { (context as? Activity)?.hideKeyboard() }
    @JvmStatic fun hideLoader(activity: Activity) = activity.hideKeyboard()

    @JvmStatic fun afterTextChanged(editText: EditText, action: (String) -> Unit) = editText.afterTextChanged(action)
    @JvmStatic @JvmName("afterTextChangedExt") fun EditText.afterTextChanged(action: (String) -> Unit) = ralberen.utils.afterTextChanged(this, action)
    @JvmStatic fun addTextChangedListener(editText: EditText, action: (String) -> Unit) = editText.afterTextChanged(action)

    /** A new empty file in java.io.tmpdir, which on Android is the app's cache directory. */
    @JvmStatic fun createTempFile(): File = File.createTempFile("IMG_", ".jpg")
    @JvmStatic fun resetImage(imageView: ImageView) = imageView.setImageDrawable(null)
    /** Lets the user tap an image to see it larger: a tap toggles a 2x zoom. */
    @JvmStatic fun addImageToZoomAnimation(imageView: ImageView) = imageView.setOnClickListener {
        val scale = if (it.scaleX > 1f) 1f else 2f
        it.animate().scaleX(scale).scaleY(scale).start()
    }
}
