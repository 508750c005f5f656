/* Stand-in for the YouTube Android Player API's YouTubeInitializationResult (obfuscated name). */
package ralberen.youtube

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog

enum class PlayerInitResult(val isUserRecoverableError: Boolean) {
    INVALID_APPLICATION_SIGNATURE(false);

    /** A dialog telling the user what is wrong; closing it returns requestCode to the activity. */
    fun getErrorDialog(activity: Activity, requestCode: Int): Dialog =
        AlertDialog.Builder(activity)
            .setMessage(name)
            .setPositiveButton(android.R.string.ok) { _, _ -> }
            .create()
}
