/*
 * Shows a bottom sheet for choosing how many participants of each fee structure to add, titled
 * according to the membership type. onCreateView first copies the existing counts from
 * selectedFeeStructure onto the matching dataModel entries by feeStructureId. It then hands those
 * entries to ParticipantCountAdapter, which edits the counts in place. Pressing the add button
 * merges the adapter's counts back into the selection, keeps only positive counts, passes the
 * result to the callback and dismisses. Cancelling passes selectedFeeStructure to the callback as
 * given.
 */
package ralberen.activitymember

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.calbetra.recyclerextended.RecyclerViewExtended
import ralberen.booking9.FeeStructure
import ralberen.ids4.Layout
import ralberen.ids4.Style
import ralberen.ids4.ViewIds

class AddGuestSheet(val type: MembershipType,
                    val maxCount: Int,
                    val selectedFeeStructure: ArrayList<FeeStructure>,
                    var dataModel: List<FeeStructure>,
                    val shouldShowPrice: Boolean,
                    val callback: (ArrayList<FeeStructure>) -> Unit): BottomSheetDialogFragment() {
    /** Used when the system rebuilds a shown sheet (the phone turns); its callback is gone, so onCreate closes it. */
    constructor() : this(MembershipType.Member, 0, arrayListOf(), emptyList(), false, {})


    lateinit var rootView: View
    lateinit var adapter: ParticipantCountAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(Layout.add_guest_bottomsheet, container, false)
        rootView.findViewById<RecyclerViewExtended>(ViewIds.recyclerUsers).layoutManager = LinearLayoutManager(context)
        rootView.findViewById<RecyclerViewExtended>(ViewIds.recyclerUsers).J()
        // For example, if a selected entry with feeStructureId 7 has count 2, the dataModel entry
        // with id 7 is set to 2, so its row opens showing 2.
        dataModel.forEach { model ->
            selectedFeeStructure.forEach { selected ->
                if (selected.feeStructureId == model.feeStructureId) {
                    model.participantCount = selected.participantCount
                }
            }
        }

        // currentCount starts at the total already selected. With selected counts 2 and 1 and a
        // maxCount of 5, the adapter allows only two more additions across all rows.
        adapter = ParticipantCountAdapter(
                participants  = dataModel,
                currentCount  = selectedFeeStructure.map { it.participantCount }.sum(),
                maxCount      = maxCount,
                shouldShowPrice = shouldShowPrice )
        rootView.findViewById<RecyclerViewExtended>(ViewIds.recyclerUsers).adapter = adapter

        // If context is null, activity is cast to Context instead.
        rootView.findViewById<TextView>(ViewIds.txtTitle).text =
                type.getTitle((context ?: activity) as Context)

        rootView.findViewById<MaterialButton>(ViewIds.btnAddUser).setOnClickListener {
            // This copies the list itself, but the FeeStructure objects are shared, so count
            // updates below also change the entries in selectedFeeStructure.
            val all = selectedFeeStructure.toMutableList()

            // An adapter entry whose feeStructureId is already in the selection overwrites that
            // entry's count. An entry with no match is appended.
            adapter.participants.forEach { participant ->
                var isIncluded = false
                all.forEach { selected ->
                    if (selected.feeStructureId == participant.feeStructureId) {
                       selected.participantCount = participant.participantCount
                        isIncluded = true
                    }
                }
                if (!isIncluded) {
                    all.add(participant)
                }
            }

            // Entries reduced to zero are dropped. For example, selected counts {id 7: 0, id 9: 3}
            // deliver only id 9.
            callback(ArrayList(all.filter { it.participantCount > 0}))
            dismiss()
        }

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCancel(dialog: DialogInterface) {
        callback(selectedFeeStructure)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
        setStyle(STYLE_NORMAL, Style.CustomBottomSheetDialogTheme)
    }
}
