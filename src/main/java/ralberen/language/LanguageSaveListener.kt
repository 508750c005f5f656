/*
 * Saves the language chosen in LanguageSheet when the id differs from the one SessionStore
 * reports, then restarts the home activity in a cleared task; the sheet is dismissed whether or
 * not anything changed.
 */
package ralberen.language

import android.app.Activity
import android.content.Intent
import android.view.View
import ralberen.contact.LaunchConfig
import ralberen.prefs.SessionStore

internal class LanguageSaveListener(private val anchor: View, private val sheet: LanguageSheet) : View.OnClickListener {
    override fun onClick(view: View) {
        if (SessionStore.languageId(anchor.context) != sheet.selectedId) {
            val editor = anchor.context.getSharedPreferences("gpf", Activity.MODE_PRIVATE).edit()
            editor.putInt("plng", sheet.selectedId)
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the relaunched activity sees the new value.
            editor.apply()
            // Relaunch in a fresh task so the new language is applied everywhere
            val intent = Intent(anchor.context, LaunchConfig.homeActivityClass())
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            sheet.startActivity(intent, null)
        }
        sheet.dismiss()
    }
}
