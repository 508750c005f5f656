/*
 * Maps a Boolean LiveData value onto SetPasswordActivity's views, with stateType choosing which: 0
 * enables the submit button and 1 shows or hides the password error. Other stateType values change
 * nothing.
 */
package com.elnorix.login.module.setPassword

import android.view.View
import android.widget.Button
import android.widget.TextView
import ralberen.binding2.Strings
import ralberen.binding2.ViewIds
import ralberen.livedata.Observer

class StateObserver(
    private val stateType: Int,
    private val activity: SetPasswordActivity
) : Observer<Boolean> {
    override fun onChanged(boolean: Boolean) {
        when (stateType) {
            0 -> {
                activity.findViewById<Button>(ViewIds.btnSetPass).isEnabled =
                    boolean
            }
            1 -> {
                activity.findViewById<TextView>(ViewIds.txtPassError).visibility =
                    if (boolean) View.VISIBLE else View.GONE
                // The validation text is set on every change, even when the view is hidden.
                activity.findViewById<TextView>(ViewIds.txtPassError).text =
                    activity.getText(Strings.set_pass_validation)
            }
        }
    }
}
