package com.elnorix.contactcenter.modules.addrequest

import androidx.lifecycle.ViewModelProviders
import ralberen.addrequest.AddRequestViewModel

/** "No" on the delete-image sheet: the sheet closes itself, the photo stays. */
class CancelListener(val activity: AddRequestActivity) : () -> Unit {
    override fun invoke() {}
}

/** "Yes" on the delete-image sheet: removes the photo in slot index from the screen's request. */
class DeleteListener(val activity: AddRequestActivity, val index: Int) : () -> Unit {
    override fun invoke() {
        ViewModelProviders.of(activity)[AddRequestViewModel::class.java].removeImage(index)
    }
}
