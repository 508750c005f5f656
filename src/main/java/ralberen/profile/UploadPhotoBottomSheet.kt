/*
 * Shows a bottom sheet whose navigation bar offers camera and gallery. It reports the chosen
 * option, together with the sheet's dialog, to the callback given at construction.
 */
package ralberen.profile

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jainteerthmathura.myprayer.R
import ralberen.ids3.ResourceIds

class UploadPhotoBottomSheet(private val callback: (option: Int, dialog: Dialog?) -> Unit) :
    BottomSheetDialogFragment() {
    /** Used when the system rebuilds a shown sheet (the phone turns); its callback is gone, so onCreate closes it. */
    constructor() : this({ _, _ -> })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment adds the returned view to its container
        // itself.
        val rootView = inflater.inflate(R.layout.upload_picture_bottomsheet, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.apply {
            // The safe call skips wiring the listener if the inflated layout has no view with this
            // id.
            findViewById<BottomNavigationView>(ResourceIds.bottomNavUploadPhoto)
                ?.setOnNavigationItemSelectedListener { item ->
                    // 1 = camera, 2 = gallery, -1 = any other item
                    callback.invoke(
                        when (item.itemId) {
                            R.id.camera_menu -> 1
                            R.id.gallery_menu -> 2
                            else -> -1
                        }, dialog
                    )
                    // Returning false keeps the tapped item from being shown as selected, so the
                    // bar looks the same after each choice; the callback decides whether to close
                    // the sheet through the dialog it receives.
                    return@setOnNavigationItemSelectedListener false
                }
        }
    }

}
