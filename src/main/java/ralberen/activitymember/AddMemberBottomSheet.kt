/*
 * A bottom sheet that looks up another member by membership number so the member can be added to a
 * shared selection of fee structures. As the number is typed, the Add button and an error line are
 * updated from the current selection and the session's own number. Tapping Add sends the number
 * through AddMemberViewModel. The sheet observes the result and shows either a progress bar, an
 * error, or, on success, appends the fee structure to the caller's list, passes that list to the
 * callback and dismisses.
 */
package ralberen.activitymember

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import kotlinx.android.synthetic.main.add_members_bottomsheet.*
import ralberen.R
import ralberen.base.BottomSheetFragment
import ralberen.booking9.FeeStructure
import ralberen.contact.ErrorBottomSheet
import ralberen.prefs.SessionStore
import ralberen.utils.onTextChanged
import ralberen.utils.showError

class AddMemberBottomSheet(
    private val selectedFeeStructures: ArrayList<FeeStructure>,
    private val callback: (members: ArrayList<FeeStructure>) -> Unit,
    private val addMemberObject: AddMemberRequest,
    private val includeSelf: Boolean
) :
    BottomSheetFragment() {
    /** Used when the system rebuilds a shown sheet (the phone turns); its callback is gone, so onCreate closes it. */
    constructor() : this(arrayListOf(), {}, AddMemberRequest(0, 0, "", "", "", ""), false)

    var viewModel: AddMemberViewModel? = null
    /**
     * Last text typed into the number field. It is read both when the request is sent and when the
     * response is stamped. It stays the same between the two because the field is disabled while
     * loading.
     */
    private var selectedMemberNo = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstance: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.add_members_bottomsheet, container, false)
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
        setStyle(
            STYLE_NORMAL,
            R.style.CustomBottomSheetDialogTheme
        )
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set again here because the dialog may not exist yet when onCreate runs. Tapping outside
        // therefore never closes the sheet mid-lookup.
        dialog?.setCanceledOnTouchOutside(false)
        // Scoped to this fragment, so the observer below sees only lookups started from this
        // sheet.
        viewModel = ViewModelProviders.of(this).get(
            AddMemberViewModel::class.java
        )
        eTxtMembershipNo.onTextChanged {
            // Adding is allowed only for a non-empty number that is neither already selected nor the user's own
            btnAdd.isEnabled =
                it.isNotEmpty() && selectedFeeStructures.none { feeStructure ->
                    feeStructure.membershipNo.equals(it, true)
                } && !it.equals(
                    SessionStore.getSession(
                        (context ?: activity) as Context
                    ).membershipNumber, true
                )
            // Self is checked before duplicates, so a number that is both the user's own and
            // already selected shows only the self message. Matching ignores case: "ab12" matches
            // "AB12".
            txtError.visibility = if (it.equals(
                    SessionStore.getSession(
                        (context ?: activity) as Context
                    ).membershipNumber, true
                )
            ) {
                txtError.text = context?.getString(R.string.activity_cannot_add_self)
                View.VISIBLE
            } else if (selectedFeeStructures.none { feeStructure ->
                    feeStructure.membershipNo.equals(it, true)
                }) View.GONE else {
                txtError.text =
                    context?.getString(R.string.this_member_is_already_added)
                View.VISIBLE
            }
            // Stored even when invalid; the disabled button keeps such a value from being sent.
            selectedMemberNo = it

        }
        viewModel?.feeStructureLiveData?.observe(this, Observer {
            eTxtMembershipNo.isEnabled = !it.loading
            if (it.loading) {
                btnAdd.visibility = View.GONE
                progressBar.visibility = View.VISIBLE
            } else {
                btnAdd.visibility = View.VISIBLE
                progressBar.visibility = View.GONE
                val errorObj = it.error
                if (errorObj != null) {
                    // Code 203 is shown as "membership not found" with fixed texts. Every other
                    // error goes to the generic showError.
                    if (errorObj.code == 203) {
                        ErrorBottomSheet(
                            getString(R.string.activity_membership_not_found_error_title),
                            getString(R.string.activity_membership_not_found_error_desc),
                            false
                        ).show(childFragmentManager, "ErrorBSDialog")
                    } else {
                        showError(errorObj, childFragmentManager, (context ?: activity)!!)
                    }
                } else {
                    // A result with neither error nor data does nothing further, and the sheet
                    // stays open with Add visible again.
                    it.data?.let { feeStructure ->
                        feeStructure.membershipNo = selectedMemberNo
                        feeStructure.participantCount = 1
                        selectedFeeStructures.add(feeStructure)
                        // The callback receives the same list instance it passed in, now holding
                        // the new entry.
                        callback.invoke(selectedFeeStructures)
                        dismiss()
                    }
                }
            }
        })

        btnAdd.setOnClickListener {
            // The shared request object is updated in place before every lookup.
            addMemberObject.setMembershipNumber(selectedMemberNo)
            viewModel?.getFeeStructureOfMember(addMemberObject, includeSelf)
        }
    }
}
