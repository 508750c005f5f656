/*
 * Thin forwards to the ralberen.utils helpers for error sheets, the keyboard, and date, time and
 * price text.
 */
package ralberen.util

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentManager
import ralberen.api3.ApiError

import java.util.Date

// These helpers are the ones in ralberen.utils (Extensions.kt).

fun ApiError.showError(fragmentManager: FragmentManager, context: Context) = ralberen.utils.showError(this, fragmentManager, context)
/**
 * Needs its own JVM name because it and the ApiError.showError extension both compile to a static
 * showError(ApiError, FragmentManager, Context).
 */
@JvmName("showErrorOf") fun showError(error: ApiError?, fragmentManager: FragmentManager, context: Context) = ralberen.utils.showError(error, fragmentManager, context)
fun ApiError.showApiError(fragmentManager: FragmentManager, context: Context) = ralberen.utils.showError(this, fragmentManager, context)
fun handleError(error: ApiError?, fragmentManager: FragmentManager, context: Context) = ralberen.utils.handleError(error, fragmentManager, context)
fun hideKeyboard(activity: Activity) = ralberen.utils.hideKeyboard(activity)
fun Date?.formatDate(): String = ralberen.utils.formatDate(this)
/**
 * Named apart from Date?.formatDate for the same JVM clash; formatTimeOf below has the same
 * reason.
 */
@JvmName("formatDateOf") fun formatDate(date: Date?): String = ralberen.utils.formatDate(date)
fun Date?.formatTime(): String = ralberen.utils.formatTime(this)
@JvmName("formatTimeOf") fun formatTime(date: Date?): String = ralberen.utils.formatTime(date)
fun Double.formatPrice(): String = ralberen.utils.formatPrice(this)
/**
 * Gives the same text as formatPrice.
 */
fun Double.formatAmount(): String = ralberen.utils.formatPrice(this)
/**
 * Uses DateUtils2.startOfDay, so 5 Jan 14:30 becomes 5 Jan 00:00:00.000 in the default time zone.
 */
fun Date.dateOnly(): Date = ralberen.utils.DateUtils2.dateOnly(this)
