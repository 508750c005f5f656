package ralberen.dialogs

import android.content.Context
import androidx.fragment.app.FragmentManager
import ralberen.api3.ApiError

/** The error sheet of ralberen.utils. */
fun showErrorDialog(error: ApiError?, fragmentManager: FragmentManager, context: Context) = ralberen.utils.showError(error, fragmentManager, context)

/** The same, called on the error. */
@JvmName("showErrorDialogOn")
fun ApiError.showErrorDialog(fragmentManager: FragmentManager, context: Context) = ralberen.utils.showError(this, fragmentManager, context)
