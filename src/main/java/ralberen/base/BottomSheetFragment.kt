package ralberen.base

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The project's bottom-sheet base: BottomSheetDialogFragment (also bottomsheet/sheet.BottomSheetFragment). */
open class BottomSheetFragment : BottomSheetDialogFragment(), ralberen.k1.c {
    /** DialogFragment.dismissInternal: dismisses, allowing state loss if asked. */
    fun dismissInternal(allowStateLoss: Boolean, fromOnDismiss: Boolean) {
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }

    override fun a(allowStateLoss: Boolean, fromOnDismiss: Boolean) = dismissInternal(allowStateLoss, fromOnDismiss)

    /** DialogFragment.show(manager, tag). */
    fun a(manager: androidx.fragment.app.FragmentManager, tag: String?) = show(manager, tag)
}
