package ralberen.extensions

import android.app.Activity
import android.content.Context
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import com.google.android.material.textfield.TextInputLayout
import ralberen.api3.ApiError
import ralberen.utils.getErrorMessage as errorMessageOf
import ralberen.utils.hideError
import java.util.Base64
import java.util.Date

// These helpers are the ones in ralberen.utils (Extensions.kt), plus the key conversions the
// launcher uses.

fun ApiError.showError(fragmentManager: FragmentManager, context: Context) = ralberen.utils.showError(this, fragmentManager, context)
fun ApiError.showApiError(fragmentManager: FragmentManager, context: Context) = ralberen.utils.showError(this, fragmentManager, context)
fun ApiError?.getErrorMessage(context: Context): String = errorMessageOf(context)
fun Activity.hideKeyboard() = ralberen.utils.hideKeyboard(this)
fun EditText.afterTextChanged(action: (String) -> Unit) = ralberen.utils.afterTextChanged(this, action)
fun EditText.onTextChanged(action: (String) -> Unit) = ralberen.utils.afterTextChanged(this, action)
fun TextInputLayout.clearError() = hideError()
/** The day's start as a Date, for comparing days. */
fun Date.toDay(): Date = ralberen.utils.DateUtils2.startOfDay(this)
fun Double.toPrice(): String = ralberen.utils.formatPrice(this)

/** Hex text to bytes; bitsPerDigit is 4 for hex ("0aff" gives 0x0a, 0xff). */
fun String.convertFromHex(bitsPerDigit: Int): ByteArray {
    val digits = 8 / bitsPerDigit
    return ByteArray(length / digits) { i -> substring(i * digits, i * digits + digits).toInt(1 shl bitsPerDigit).toByte() }
}

/**
 * The bytes as URL-safe Base64 without padding or line breaks (flags as android.util.Base64's;
 * the launcher then adds the "=" and turns "_" into "/").
 */
fun ByteArray.encodeToString(flags: Int): String =
    android.util.Base64.encodeToString(this, flags or android.util.Base64.URL_SAFE or android.util.Base64.NO_PADDING or android.util.Base64.NO_WRAP)
