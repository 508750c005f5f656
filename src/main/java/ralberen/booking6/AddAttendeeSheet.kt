/*
 * Bottom sheet that collects the attendees for one section, either by checking dependants in a
 * list or by filling in a name, mobile and email form. Which of the two is shown depends on the
 * section's attendee type. The section's attendee list is changed in place, so the caller sees
 * every addition. After each add, refreshSelection either sets the title and resets the view for
 * the next attendee, or, once the list holds maxCount entries, runs the callback and dismisses the
 * sheet. Cancelling also runs the callback, whatever the list holds at that moment.
 */
package ralberen.booking6

import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.calbetra.recyclerextended.RecyclerViewExtended
import java.util.regex.Pattern
import ralberen.bottomsheet.BottomSheetFragment
import ralberen.config.AppConfig
import ralberen.contact.ContactInputFilters
import ralberen.extensions.clearError
import ralberen.model.Guest
import ralberen.prefs.SessionStore
import ralberen.resources3.LayoutRes
import ralberen.resources3.StringRes
import ralberen.resources3.StyleRes
import ralberen.resources3.ViewIds

/**
 * The caller keeps section and reads section.attendees back after callback fires; nothing is
 * returned from the sheet itself.
 */
class AddAttendeeSheet(
    val section: AttendeeSheetModel,
    val callback: () -> Unit,
) : BottomSheetFragment() {
    /** Used when the system rebuilds a shown sheet (the phone turns); its callback is gone, so onCreate closes it. */
    constructor() : this(AttendeeSheetModel(Guest.GuestType.Member, arrayListOf(), 0), {})

    /**
     * Assigned only for the Dependent type and only when a context is available; reading it in any
     * other case throws UninitializedPropertyAccessException, which is why every use sits inside a
     * Dependent branch.
     */
    lateinit var adapter: DependentAdapter
    /**
     * Set first in onCreateView; refreshSelection and the click handler look up their views
     * through it, so neither may run before inflation.
     */
    lateinit var rootView: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        rootView = inflater.inflate(
            LayoutRes.event_add_user_bottomsheet, container, false
        )

        // Mobile numbers are limited to 15 characters.
        AppConfig.settings
        val maxSize = 15

        rootView.findViewById<TextInputEditText>(ViewIds.eTxtMobileNumber).let {
            // Appending to the existing filters keeps any filters the layout already set;
            // assigning a new array alone would drop them.
            it.filters = it.filters + arrayOf(
                InputFilter.LengthFilter(maxSize),
            )
        }

        rootView.findViewById<TextInputEditText>(ViewIds.eTxtFirstName).let {
            it.filters = it.filters + arrayOf<InputFilter>(
                ContactInputFilters.nameFilter
            )
        }

        rootView.findViewById<TextInputEditText>(ViewIds.eTxtLastName).let {
            it.filters = it.filters + arrayOf<InputFilter>(
                ContactInputFilters.nameFilter
            )
        }

        // The layout manager is set for every type, although the list is shown only for
        // dependants.
        rootView.findViewById<RecyclerViewExtended>(ViewIds.recyclerUser).apply {
            layoutManager = LinearLayoutManager(this@AddAttendeeSheet.context)
            resetHandlers()
        }

        // Dependants are loaded from the session store and become the list's rows; their positions
        // are what checkedPositions refers to.
        if (section.attendeeType == Guest.GuestType.Dependent) {
            context?.let {
                val members = SessionStore.loadGuests(it)

                adapter = DependentAdapter(members)
                rootView.findViewById<RecyclerViewExtended>(ViewIds.recyclerUser).adapter =
                    adapter
            }
        }

        rootView.findViewById<MaterialButton>(ViewIds.btnAddUser).setOnClickListener {
            when (section.attendeeType) {
                Guest.GuestType.Dependent -> {
                    // The count must equal maxCount exactly: with maxCount 3, two or four checked
                    // rows show the error and change nothing.
                    val count = adapter.checkedPositions.size
                    if (count == section.maxCount) {
                        // The list is replaced rather than appended to, so unchecking a row
                        // removes that dependant. Checked positions are mapped back to dependant
                        // objects in checkedPositions order.
                        section.attendees.clear()

                        section.attendees.addAll(adapter.checkedPositions.map {
                            adapter.dependents[it]
                        })

                        // Here the size now equals maxCount, so this call runs the callback and
                        // closes the sheet.
                        refreshSelection()

                        requireView().findViewById<TextView>(ViewIds.txtDependantError).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<TextView>(ViewIds.txtDependantError).visibility =
                            View.VISIBLE
                    }
                }

                else -> {
                    // Each field is checked on its own, so all failing fields show their errors
                    // together; isValid starts from the first-name result and later checks can
                    // only lower it.
                    var isValid = if (rootView.findViewById<TextInputEditText>(ViewIds.eTxtFirstName).length() == 0) {
                        rootView.findViewById<TextInputLayout>(ViewIds.tilFirstName).clearError()
                        rootView.findViewById<TextInputLayout>(ViewIds.tilFirstName).error = getString(StringRes.enter_first_name)
                        false
                    } else {
                        rootView.findViewById<TextInputLayout>(ViewIds.tilFirstName).error = null
                        true
                    }

                    if (rootView.findViewById<TextInputEditText>(ViewIds.eTxtLastName).length() == 0) {
                        rootView.findViewById<TextInputLayout>(ViewIds.tilLastName).clearError()
                        rootView.findViewById<TextInputLayout>(ViewIds.tilLastName).error = getString(StringRes.enter_last_name)
                        isValid = false
                    } else {
                        rootView.findViewById<TextInputLayout>(ViewIds.tilLastName).error = null
                    }

                    if (rootView.findViewById<TextInputEditText>(ViewIds.eTxtMobileNumber).length() == 0) {
                        rootView.findViewById<TextInputLayout>(ViewIds.tilMobile).clearError()
                        rootView.findViewById<TextInputLayout>(ViewIds.tilMobile).error = getString(StringRes.enter_mobile_number)
                        isValid = false
                    } else {
                        AppConfig.settings
                        val maxSize = 15
                        // Accepted lengths are 5 to 15 inclusive: "1234" fails, while "12345" and
                        // a 15-digit number pass. A null text counts as 0.
                        if (
                            ((rootView.findViewById<TextInputEditText>(ViewIds.eTxtMobileNumber).getText()?.length
                                ?: 0) < 5) || (rootView.findViewById<TextInputEditText>(ViewIds.eTxtMobileNumber).getText()?.length
                                ?: 0) > maxSize
                        ) {
                            rootView.findViewById<TextInputLayout>(ViewIds.tilMobile).clearError()
                            rootView.findViewById<TextInputLayout>(ViewIds.tilMobile).error = getString(StringRes.validation_mobile_number_length)
                            isValid = false
                        }  else {
                            rootView.findViewById<TextInputLayout>(ViewIds.tilMobile).error = null
                        }
                    }

                    // Email is optional: blank or whitespace-only input counts as valid. Non-blank
                    // input must fully match Android's EMAIL_ADDRESS pattern, tested on the
                    // untrimmed text, so leading or trailing spaces fail.
                    var isValidEmail = false
                    if (rootView.findViewById<TextInputEditText>(ViewIds.eTxtEmailId).text.toString().trim().isNotEmpty()) {
                        val emailRegex = Patterns.EMAIL_ADDRESS.pattern()
                        if (!Pattern.matches(emailRegex,
                                rootView.findViewById<TextInputEditText>(ViewIds.eTxtEmailId).text.toString())
                        ) {
                            rootView.findViewById<TextInputLayout>(ViewIds.tilEmail).clearError()
                            rootView.findViewById<TextInputLayout>(ViewIds.tilEmail).error = getString(StringRes.validation_invalid_email)
                        } else {
                            isValidEmail = true
                            rootView.findViewById<TextInputLayout>(ViewIds.tilEmail).error = null
                        }
                    } else {
                        isValidEmail = true
                        rootView.findViewById<TextInputLayout>(ViewIds.tilEmail).error = null
                    }

                    // Both flags must hold. The new Guest takes its type from
                    // section.attendeeType.value, and refreshSelection then either clears the form
                    // for the next person or closes the sheet when the list is full.
                    if (isValid && isValidEmail) {
                        requireView().findViewById<TextView>(ViewIds.txtDependantError).visibility =
                            View.GONE

                        section.attendees.add(
                            Guest(
                                name = rootView.findViewById<TextInputEditText>(ViewIds.eTxtFirstName)
                                    .text.toString(),
                                lastName = rootView.findViewById<TextInputEditText>(ViewIds.eTxtLastName)
                                    .text.toString(),
                                mobile = rootView.findViewById<TextInputEditText>(ViewIds.eTxtMobileNumber)
                                    .text.toString(),
                                email = rootView.findViewById<TextInputEditText>(ViewIds.eTxtEmailId)
                                    .text.toString(),
                                type = section.attendeeType.value
                            )
                        )

                        refreshSelection()
                    }
                }
            }
        }

        refreshSelection()

        return rootView
    }

    /**
     * Two outcomes: a full list ends the sheet; otherwise the title names the next slot. For
     * example, with 1 of 3 added the title gets 2 and 3, since attendees.size + 1 is the position
     * being filled. For non-dependant types, the type name with "NonMember" removed is put into
     * the title.
     */
    fun refreshSelection() {
        if (section.attendees.size == section.maxCount) {
            callback()
            dismissInternal(false, false)
        } else {
            val showTitle = if (section.attendeeType == Guest.GuestType.Dependent) {
                getString(
                    StringRes.event_select_dependants,
                    section.attendees.size + 1,
                    section.maxCount
                )
            } else {
                getString(
                    StringRes.event_add_attendees,
                    section.attendeeType.name.replace("NonMember", ""),
                    section.attendees.size + 1,
                    section.maxCount
                )
            }

            rootView.findViewById<TextView>(ViewIds.txtAddParticipantsTitle).text = showTitle

            // Only the list is visible for dependants; the form is hidden, and the reverse holds
            // for other types.
            if (section.attendeeType == Guest.GuestType.Dependent) {
                rootView.findViewById<RecyclerViewExtended>(ViewIds.recyclerUser).visibility =
                    View.VISIBLE
                rootView.findViewById<LinearLayout>(ViewIds.lytAddUser).visibility = View.GONE

                adapter.selectedIndex = section.maxCount
                // Check marks are rebuilt from the current attendees by matching id, so the list
                // reflects what is already chosen; attendees with no matching dependant are
                // skipped.
                adapter.checkedPositions.clear()
                // Re-check the dependants that are already selected
                for (attendee in section.attendees) {
                    val index = adapter.dependents.indexOfFirst { v -> v.id == attendee.id }
                    if (index != -1) {
                        adapter.checkedPositions.add(index)
                    }
                }
                // The whole list is redrawn because any number of check marks may have changed.
                adapter.notifyDataSetChanged()
            } else {
                rootView.findViewById<RecyclerViewExtended>(ViewIds.recyclerUser).visibility =
                    View.GONE
                rootView.findViewById<LinearLayout>(ViewIds.lytAddUser).visibility =
                    View.VISIBLE

                // The form is emptied so the next attendee starts from blank fields; the values
                // already added stay in section.attendees.
                rootView.findViewById<TextInputLayout>(ViewIds.tilFirstName).editText?.setText("")
                rootView.findViewById<TextInputLayout>(ViewIds.tilLastName).editText?.setText("")
                rootView.findViewById<TextInputLayout>(ViewIds.tilMobile).editText?.setText("")
                rootView.findViewById<TextInputLayout>(ViewIds.tilEmail).editText?.setText("")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Back press or a tap outside still runs the callback, so the caller sees a list that may hold
     * fewer than maxCount attendees.
     */
    override fun onCancel(dialog: DialogInterface) {
        callback()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle means the system rebuilt the sheet through the no-argument
        // constructor, so it is closed at once.
        if (savedInstanceState != null) dismiss()
        // The style must be set here, before the dialog is created, for the bottom-sheet theme to
        // apply.
        setStyle(STYLE_NORMAL, StyleRes.CustomBottomSheetDialogTheme)
    }
}
