package ralberen.utils

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import com.google.android.material.textfield.TextInputLayout
import com.jainteerthmathura.myprayer.R
import ralberen.api3.ApiError
import ralberen.api3.ApiErrorHandler
import ralberen.api3.ErrorCode
import ralberen.contact.ErrorBottomSheet
import java.util.Calendar
import java.util.Date
import java.util.Locale

// The app's extension helpers. Other packages (util, q8, extensions, format, dialogs) delegate here.

// --- errors -----------------------------------------------------------------------------------

/** No network: the call failed with an IOException (no connection, timeout). */
private fun ApiError.isNetworkError() = exception is java.io.IOException && exception !is javax.net.ssl.SSLException

/** The title of the error sheet for this error. */
fun ApiError?.getErrorTitle(context: Context): String = context.getString(R.string.error_title)

/**
 * The text shown for this error: the server's message for its own codes (e.g. 203, 236, 238,
 * 255), else a text by HTTP status (400, 401, 404, 500), or the no-network text when the call
 * could not reach the server.
 */
fun ApiError?.getErrorMessage(context: Context): String {
    if (this == null) return context.getString(R.string.error_unknown)
    if (isNetworkError()) return context.getString(R.string.error_no_network)
    return when (ErrorCode.fromCode(code)) {
        ErrorCode.BAD_REQUEST -> context.getString(R.string.error_bad_request)
        ErrorCode.UNAUTHORIZED -> context.getString(R.string.error_unauthorized)
        ErrorCode.NOT_FOUND -> context.getString(R.string.error_not_found)
        ErrorCode.INTERNAL_SERVER_ERROR -> context.getString(R.string.error_server)
        ErrorCode.UNKNOWN -> if (code > 0 && !message.isNullOrBlank()) message else if (exception == null && !message.isNullOrBlank() && message != "Unknown Error") message else context.getString(R.string.error_unknown)
    }
}

fun ApiError?.errorTitle(context: Context) = getErrorTitle(context)
fun ApiError?.errorMessage(context: Context) = getErrorMessage(context)
fun ApiError?.apiErrorTitle(context: Context) = getErrorTitle(context)
fun ApiError?.apiErrorMessage(context: Context) = getErrorMessage(context)
fun ApiError?.formatError(context: Context) = getErrorMessage(context)
fun ApiError?.message(context: Context) = getErrorMessage(context)

/**
 * Shows the error sheet for this error (title and message as above, with a close icon), then
 * lets ApiErrorHandler act on it: a certificate failure or an UNAUTHORIZED code ends the task or
 * the session; other errors only show the sheet.
 */
fun ApiError.showError(fragmentManager: FragmentManager, context: Context) {
    ErrorBottomSheet(getErrorTitle(context), getErrorMessage(context), true).show(fragmentManager, "ErrorBSDialog")
    ApiErrorHandler(this, context).invoke()
}

@JvmName("showErrorOf") fun showError(error: ApiError?, fragmentManager: FragmentManager, context: Context) = error?.showError(fragmentManager, context)
fun ApiError.showApiError(fragmentManager: FragmentManager, context: Context) = showError(fragmentManager, context)
fun ApiError.showErrorDialog(fragmentManager: FragmentManager, context: Context) = showError(fragmentManager, context)
@JvmName("showErrorDialogOf") fun showErrorDialog(error: ApiError?, fragmentManager: FragmentManager, context: Context) = error?.showError(fragmentManager, context)
fun handleError(error: ApiError?, fragmentManager: FragmentManager, context: Context) = error?.showError(fragmentManager, context)
fun handleApiError(error: ApiError?, fragmentManager: FragmentManager, context: Context) = error?.showError(fragmentManager, context)

fun TextInputLayout.hideError() { error = null; isErrorEnabled = false }
fun TextInputLayout.clearError() = hideError()
/** Marks the field as wrong (error state with no text) or clears it. */
var TextInputLayout.isError: Boolean
    get() = error != null
    set(value) { if (value) error = " " else hideError() }

// --- keyboard -----------------------------------------------------------------------------------

fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
}
fun Activity.hideKeyboard() = (currentFocus ?: window.decorView).hideKeyboard()
@JvmName("hideKeyboardOf") fun hideKeyboard(activity: Activity) = activity.hideKeyboard()
fun Activity.hideKeyBoard() = hideKeyboard()
fun Activity.hideSoftKeyboard() = hideKeyboard()

// --- text watchers ------------------------------------------------------------------------------

/** Calls action with the new text after each change. */
fun EditText.afterTextChanged(action: (String) -> Unit) = addTextChangedListener(object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) = action(s?.toString() ?: "")
})
@JvmName("afterTextChangedOf") fun afterTextChanged(editText: EditText, action: (String) -> Unit) = editText.afterTextChanged(action)
fun EditText.onTextChanged(action: (String) -> Unit) = afterTextChanged(action)
fun EditText.watchText(action: (String) -> Unit) = afterTextChanged(action)

// --- dates --------------------------------------------------------------------------------------

fun Date.formatDate(): String = DateUtils2.formatDate(this)
@JvmName("formatDateOf") fun formatDate(date: Date?): String = DateUtils2.formatDate(date)
fun Date?.formatTime(): String = DateUtils2.formatTime(this)
@JvmName("formatTimeOf") fun formatTime(date: Date?): String = DateUtils2.formatTime(date)
fun Date?.toDateString(): String = DateUtils2.toDateString(this)
fun Date?.toTimeString(): String = DateUtils2.toTimeString(this)
fun Date.formatDisplayDate(): String = DateUtils2.formatDisplayDate(this)
fun Date.getDisplayDateExt(): String = DateUtils2.formatDisplayDate(this)
fun Date.getDisplayTime(): String = DateUtils2.formatTime(this)
fun Date.dateOnly(): Date = DateUtils2.dateOnly(this)
fun formatApiDate(date: Date?): String = DateUtils2.formatDate(date)
/** The request date-time for the end of the given day: yyyy-MM-dd 23:59:59. */
fun formatEndOfDay(date: Date): String = DateUtils2.formatDate(date) + " 23:59:59"
/** Date and time in UTC, as the server stores them. */
fun Date.formatUtcDate(): String = java.text.SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }.format(this)
fun Date?.formatUtcTime(): String = this?.let { java.text.SimpleDateFormat("HH:mm:ss", Locale.US).apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }.format(it) } ?: ""
fun Calendar.addDays(days: Int) = add(Calendar.DAY_OF_MONTH, days)

// --- amounts ------------------------------------------------------------------------------------

fun Double.formatAmount(): String = DateUtils2.formatCurrency(this)
fun Double.formatCurrency(): String = DateUtils2.formatCurrency(this)
fun Double.formatPrice(): String = DateUtils2.formatCurrency(this)
@JvmName("formatPriceOf") fun formatPrice(amount: Double): String = DateUtils2.formatCurrency(amount)
fun Double.feeToString(): String = DateUtils2.formatCurrency(this)
/** 12.5 gives "12.5%", 18.0 gives "18%". */
fun Double.formatPercent(): String = (if (this % 1.0 == 0.0) toLong().toString() else toString()) + "%"

// --- other --------------------------------------------------------------------------------------

fun clearImage(imageView: ImageView?) = imageView?.setImageDrawable(null)

@Suppress("DEPRECATION")
fun Context.isOnline(): Boolean =
    (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true

/** Reads a key stored with DateUtils2.encrypt. */
fun decodeKey(value: String): String = DateUtils2.decrypt(value)
