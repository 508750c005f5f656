/*
 * Shows a bottom sheet with camera and gallery menu items and reports the user's pick to the
 * callback given at construction. The sheet's dialog is passed along with the pick, so the caller
 * can close it. A sheet rebuilt from saved state dismisses itself in onCreate.
 */
package ralberen.addrequest

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ralberen.qa.Id
import ralberen.res.Layout
import ralberen.res.Style

class UploadPictureBottomSheet(private val callback: (Int, Dialog?) -> Unit) : BottomSheetDialogFragment() {
    /** Used when the system rebuilds a shown sheet (the phone turns); its callback is gone, so onCreate closes it. */
    constructor() : this({ _, _ -> })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, because the dialog adds the view itself.
        return inflater.inflate(Layout.cc_upload_picture_bottomsheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val bottomNav = this.view?.findViewById<BottomNavigationView>(Id.bottomNavUploadPhoto)
        // The callback receives 1 for camera, 2 for gallery and -1 for any other item.
        bottomNav?.setOnNavigationItemSelectedListener { item ->
            var selectOption = -1
            when (item.itemId) {
                Id.camera_menu -> {
                    selectOption = 1
                }
                Id.gallery_menu -> {
                    selectOption = 2
                }
            }
            callback.invoke(selectOption, dialog)
            // Returning false keeps the tapped item from being shown as selected.
            false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
        // The style is set in onCreate, before the fragment builds its dialog, so the custom theme
        // applies to it.
        this.setStyle(
            DialogFragment.STYLE_NORMAL, Style.CustomBottomSheetDialogTheme
        )
    }
}
