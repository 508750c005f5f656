package ralberen.golf

import com.elnorix.activity.modules.golf.GolfActivity

/**
 * "No" on the golf screen's remove-participant sheet: only closes the sheet (as the non-golf
 * screen's HideProgressAction does); the participants stay as they are.
 */
class DismissErrorListener(private val activity: GolfActivity) : () -> Unit {
    override fun invoke() {
        activity.errorDialog?.dismiss()
    }
}
