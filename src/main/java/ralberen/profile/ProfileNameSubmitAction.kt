/*
 * A callback that dismisses the activity's error dialog if one is shown, then trims newName and
 * passes it to the view model's setEmail.
 */
package ralberen.profile

import com.elnorix.ralberen.modules.profile.ProfileActivity

class ProfileNameSubmitAction(
    private val activity: ProfileActivity,
    private val newName: String?
) : () -> Unit {
    override fun invoke() {
        activity.errorDialog?.dismiss()
        val newEmail = (newName as CharSequence).trim().toString()
        activity.viewModel.setEmail(newEmail)
    }
}
