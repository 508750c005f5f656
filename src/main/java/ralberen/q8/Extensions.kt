/*
 * Each helper forwards to its ralberen.utils counterpart, some as receiver extensions and some as
 * plain functions that take a nullable value.
 */
package ralberen.q8

import android.app.Activity
import android.content.Context
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import ralberen.api3.ApiError
import java.util.Date

// These helpers are the ones in ralberen.utils (Extensions.kt).

fun ApiError.showError(fragmentManager: FragmentManager, context: Context) = ralberen.utils.showError(this, fragmentManager, context)
@JvmName("showErrorOf") fun showError(error: ApiError?, fragmentManager: FragmentManager, context: Context) = ralberen.utils.showError(error, fragmentManager, context)
fun Activity.hideKeyboard() = ralberen.utils.hideKeyboard(this)
fun Date.formatDate(): String = ralberen.utils.formatDate(this)
/**
 * Same clash avoided with the formatDate(Date) extension.
 */
@JvmName("formatDateOf") fun formatDate(date: Date?): String = ralberen.utils.formatDate(date)
fun Double.formatPrice(): String = ralberen.utils.formatPrice(this)
fun EditText.onTextChanged(action: (String) -> Unit) = ralberen.utils.afterTextChanged(this, action)
fun EditText.addTextChangedListener(action: (String) -> Unit) = ralberen.utils.afterTextChanged(this, action)
