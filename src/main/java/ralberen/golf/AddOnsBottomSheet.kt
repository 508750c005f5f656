/*
 * Shows a bottom sheet of add-ons with checkboxes. The adapter edits the selection list given by
 * the caller and reports each change, which enables submit only while something is checked and
 * stores the list in selectedItems. Submit passes selectedItems to the callback and closes the
 * sheet. A sheet rebuilt from saved state closes itself right away.
 */
package ralberen.golf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton

import ralberen.booking9.GolfAddOnObject
import ralberen.ids4.Layout
import ralberen.ids4.Style
import ralberen.ids4.ViewIds
import ralberen.base.BottomSheetFragment

class AddOnsBottomSheet(
    private val addOnsList: List<GolfAddOnObject>,
    private val selectedAddOns: ArrayList<GolfAddOnObject>,
    private val callback: (ArrayList<GolfAddOnObject>) -> Unit
) : BottomSheetFragment() {
    /** Used when the system rebuilds a shown sheet (the phone turns); its callback is gone, so onCreate closes it. */
    constructor() : this(emptyList(), arrayListOf(), {})

    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Set only by the adapter's callback, so submitting before any checkbox change passes an empty
     * list, even if the caller seeded a selection.
     */
    private var selectedItems = arrayListOf<GolfAddOnObject>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(Layout.add_ons_bottomsheet, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing keeps later lookups from returning views of the destroyed layout once a new
        // view is created.
        viewCache?.clear()
    }

    // Looks up views by id once and keeps them until the view is destroyed
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cached = viewCache!![id]
        // A cached null counts as a miss, so an id absent from the layout is searched again on
        // every call.
        if (cached == null) {
            val root = view ?: return null
            cached = root.findViewById<View>(id)
            viewCache!![id] = cached
        }
        return cached
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (findCachedView(ViewIds.recAddOnsList) as RecyclerView).apply {
            layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = AddOnsAdapter(addOnsList, selectedAddOns, {
                (findCachedView(ViewIds.btnSubmit) as MaterialButton).isEnabled = it.isNotEmpty()
                selectedItems = it
            }, false)
        }

        (findCachedView(ViewIds.btnSubmit) as MaterialButton).setOnClickListener {
            callback(selectedItems)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
        setStyle(0, Style.CustomBottomSheetDialogTheme)
    }
}
