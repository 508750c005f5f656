/*
 * Shows a bottom sheet listing the guests loaded from SessionStore for the current context, and
 * returns the dependants picked there through the callback when the add button is pressed.
 * onViewCreated builds the list and its DependantAdapter, and the adapter's change lambda keeps
 * the add button enabled only while the adapter holds a selection. onCreate closes any sheet that
 * is being restored from saved state.
 */
package ralberen.activitymember

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import ralberen.model.Guest
import ralberen.prefs.SessionStore
import ralberen.ids4.Layout
import ralberen.ids4.Style
import ralberen.ids4.ViewIds

class AddDependantsSheet(
    val maxCount: Int,
    val selectedDependants: ArrayList<Guest>,
    val callback: (ArrayList<Guest>) -> Unit): BottomSheetDialogFragment() {
    /** Used when the system rebuilds a shown sheet (the phone turns); its callback is gone, so onCreate closes it. */
    constructor() : this(0, arrayListOf(), {})

    private val dependants = arrayListOf<Guest>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(Layout.add_dependants_bottomsheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(ViewIds.recyclerDependants).layoutManager = LinearLayoutManager(context)

        context?.let {
            // The trailing lambda re-reads the adapter's selectedDependants each time the adapter
            // invokes it. It disables the button when the adapter is missing, the list is null or
            // the list is empty.
            requireView().findViewById<RecyclerView>(ViewIds.recyclerDependants).adapter = DependantAdapter(SessionStore.loadGuests(it), maxCount, selectedDependants) {
                requireView().findViewById<MaterialButton>(ViewIds.btnAddDependants).isEnabled = !(requireView().findViewById<RecyclerView>(ViewIds.recyclerDependants).adapter as? DependantAdapter)?.selectedDependants.isNullOrEmpty()
            }
        }
        requireView().findViewById<MaterialButton>(ViewIds.btnAddDependants).setOnClickListener {
            // If the adapter cast yields null, the callback receives a new empty list rather than
            // null.
            callback((requireView().findViewById<RecyclerView>(ViewIds.recyclerDependants).adapter as? DependantAdapter)?.selectedDependants ?: arrayListOf())
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored sheet has only the no-argument defaults, so it is dismissed before it is
        // shown.
        if (savedInstanceState != null) dismiss()
        // The style is set in onCreate because the dialog is built after this point and reads the
        // theme then.
        setStyle(STYLE_NORMAL, Style.CustomBottomSheetDialogTheme)
    }
}
