/*
 * Shows a ServerObjectModel list as a bottom sheet and hands the tapped item to a callback before
 * closing. newInstance puts the list and title in the fragment arguments, while the callback lives
 * only in the instance. onCreate applies the sheet style, onCreateDialog expands the sheet once it
 * is shown, and onViewCreated fills the title, rows and search field from the arguments.
 */
package ralberen.address

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ralberen.model.ServerObjectModel
import ralberen.prefs.SessionStore
import ralberen.viewids.Layouts
import ralberen.viewids.Styles
import ralberen.viewids.ViewIds

class ServerModelPickerDialog(
    private val selectedCallback: (ServerObjectModel) -> Unit
) : BottomSheetDialogFragment() {
    /** Used when the system rebuilds a shown sheet (the phone turns); its callback is gone, so onCreate closes it. */
    constructor() : this({})

    /**
     * Read by the search focus listener: a non-blank query keeps the title hidden after the field
     * loses focus.
     */
    private var searchQuery: String = ""

    companion object {
        /**
         * The argument keys "generalList" and "argTitle" must match those read in onViewCreated.
         */
        fun newInstance(
            list: ArrayList<ServerObjectModel>,
            title: String,
            onSelectedCallback: (ServerObjectModel) -> Unit
        ): ServerModelPickerDialog {
            val dialog = ServerModelPickerDialog(onSelectedCallback)
            val args = Bundle()
            args.putParcelableArrayList("generalList", list)
            args.putString("argTitle", title)
            dialog.arguments = args
            return dialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return inflater.inflate(Layouts.server_model_picker_layout, container, false)
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.getString("argTitle")?.let { title ->
            requireView().findViewById<TextView>(ViewIds.txtTitle).text = title
        }
        requireView().findViewById<RecyclerView>(ViewIds.recyclerServerModel).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(ViewIds.recyclerServerModel).addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        // Missing arguments give an empty list rather than a failure.
        val generalList = arguments?.getParcelableArrayList<ServerObjectModel>("generalList") ?: arrayListOf()
        // A tap runs the callback first and then dismiss(), so the caller gets the choice before
        // the sheet closes.
        requireView().findViewById<RecyclerView>(ViewIds.recyclerServerModel).adapter = GeneralAdapter(generalList) { selectedItem ->
            selectedCallback(selectedItem)
            dismiss()
        }

        // For example, focusing the search field hides the title, and leaving it with an empty
        // query shows the title again.
        requireView().findViewById<SearchView>(ViewIds.searchView).setOnQueryTextFocusChangeListener { _, hasFocus ->
            requireView().findViewById<TextView>(ViewIds.txtTitle).visibility = if (hasFocus || searchQuery.isNotBlank()) View.GONE else View.VISIBLE
        }

        requireView().findViewById<SearchView>(ViewIds.searchView).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean  {
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                return true
            }
        })
    }

    /**
     * Runs from the show listener, once the sheet's FrameLayout exists. Its height is set before
     * the state is set to expanded, and a NullPointerException is thrown if the sheet view is not
     * found.
     */
    private fun setupBottomSheet(dialog: BottomSheetDialog) {
        val bottomSheet = dialog.findViewById<FrameLayout>(ViewIds.design_bottom_sheet)
        bottomSheet?.let { sheet ->
            val behavior = BottomSheetBehavior.from(sheet)

            val layoutParams = sheet.layoutParams
            if (layoutParams != null) {
                // Keeps the current height when no screen height is available
                layoutParams.height = SessionStore.getScreenHeight(context!!) ?: layoutParams.height
            }

            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        } ?: throw NullPointerException()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
        // setStyle runs in onCreate, before onCreateDialog, so the custom sheet theme applies to
        // the dialog.
        setStyle(STYLE_NORMAL, Styles.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Sizing waits until the dialog is shown; a dialog that is not a BottomSheetDialog is left
        // unchanged.
        dialog.setOnShowListener { dialogInterface ->
            val bSheetdialog = dialogInterface as? BottomSheetDialog

            bSheetdialog?.let {
                setupBottomSheet(it)
            }
        }
        return dialog
    }
}
