/*
 * Collects guests one at a time in a bottom sheet and appends them to the list passed in, up to
 * maxGuests. Each tap of the add button hides the keyboard and validates the four fields. If they
 * pass, it appends a NonMemberAdult Guest built from their text and clears the form for the next
 * entry. The list is shared with the caller and handed back through onAddComplete, either when its
 * size reaches maxGuests or when the sheet is cancelled. The title shows the number of the guest
 * being entered, which is the current list size plus one.
 */
package ralberen.bookingsummary

import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import java.util.regex.Pattern
import kotlinx.android.synthetic.main.bottomsheet_add_user.view.*
import ralberen.app.R
import ralberen.base.BottomSheetFragment
import ralberen.config.AppConfig
import ralberen.contact.ContactInputFilters
import ralberen.model.Guest
import ralberen.utils.hideError
import ralberen.utils.hideKeyBoard

/**
 * Accepted guests are appended to this list in place, so the caller's list grows with each one
 * even before onAddComplete runs.
 */
class AddGuestSheet(
    private var guests: ArrayList<Guest>,
    private val maxGuests: Int,
    private val onAddComplete: (guests: ArrayList<Guest>) -> Unit
) : BottomSheetFragment() {
    /** Used when the system rebuilds a shown sheet (the phone turns); its callback is gone, so onCreate closes it. */
    constructor() : this(arrayListOf(), 0, {})

    /**
     * Assigned in onCreateView; the click listener and validateUserInfo both read it, so they can
     * only run after the layout is inflated.
     */
    private lateinit var rootView: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.bottomsheet_add_user, container, false)

        // Keeps the filters declared in the layout and appends a length cap, so the field never
        // holds more than mobileNumberMaxLength characters.
        rootView.eTxtMobileNumber.filters = arrayOf(
            *rootView.eTxtMobileNumber.filters,
            InputFilter.LengthFilter(AppConfig.settings.mobileNumberMaxLength)
        )

        rootView.eTxtFirstName.filters = arrayOf(
            *rootView.eTxtFirstName.filters,
            ContactInputFilters.nameFilter
        )
        rootView.eTxtLastName.filters = arrayOf(
            *rootView.eTxtLastName.filters,
            ContactInputFilters.nameFilter
        )

        // The format arguments are the next guest number and the limit; with two guests already
        // listed and maxGuests 4, the title is built from 3 and 4.
        rootView.txtAddGuestTitle.text =
            context?.getString(R.string.accommodation_add_guests, (getGuestCount() + 1), maxGuests)

        rootView.txtError.visibility = View.GONE
        rootView.txtAddGuestTitle.text =
            context?.getString(R.string.accommodation_add_guests, (getGuestCount() + 1), maxGuests)

        rootView.btnAddUser.setOnClickListener {
            activity?.hideKeyBoard()

            val isValid = validateUserInfo()
            if (isValid) {
                guests.add(
                    Guest(
                        name = rootView.eTxtFirstName.text.toString(),
                        lastName = rootView.eTxtLastName.text.toString(),
                        mobile = rootView.eTxtMobileNumber.text.toString(),
                        email = rootView.eTxtEmailId.text.toString(),
                        guestType = Guest.GuestType.NonMemberAdult.value
                    )
                )
                // Completion is an exact size match checked after each add; with maxGuests 3 and
                // an empty starting list, the third accepted guest triggers it.
                if (maxGuests == getGuestCount()) {
                    onAddComplete(this.guests)
                    dismiss()
                }
                rootView.txtAddGuestTitle.text =
                    context?.getString(R.string.accommodation_add_guests, (getGuestCount() + 1), maxGuests)

                // Emptying the fields lets the same form take the next guest.
                rootView.eTxtFirstName.setText("")
                rootView.eTxtLastName.setText("")
                rootView.eTxtMobileNumber.setText("")
                rootView.eTxtEmailId.setText("")

            }
        }

        return rootView
    }

    // Marks every invalid field with its error message and returns whether all fields are valid.
    private fun validateUserInfo(): Boolean {
        var isValid = true

        if (rootView.eTxtFirstName.text.toString().trim().isEmpty()
            && rootView.eTxtLastName.text.toString().trim().isEmpty()
            && rootView.eTxtMobileNumber.text.toString().trim().isEmpty()
        ) {
            rootView.tilFirstName.hideError()
            rootView.tilLastName.hideError()
            rootView.tilMobile.hideError()

            rootView.tilFirstName.setError(getString(R.string.enter_first_name))
            rootView.tilLastName.setError(getString(R.string.enter_last_name))
            rootView.tilMobile.setError(getString(R.string.enter_mobile_number))

            isValid = false
        } else {
            rootView.tilFirstName.error = null
            rootView.tilLastName.error = null
            rootView.tilMobile.error = null

        }


        // First name, last name and mobile are each required on their own; a field that has text
        // gets its error cleared.
        if (rootView.eTxtFirstName.text.toString().trim().isEmpty()) {
            rootView.tilFirstName.hideError()


            rootView.tilFirstName.setError(getString(R.string.enter_first_name))
            isValid = false
        } else {
            rootView.tilFirstName.error = null
        }

        if (rootView.eTxtLastName.text.toString().trim().isEmpty()) {
            rootView.tilLastName.hideError()

            rootView.tilLastName.setError(getString(R.string.enter_last_name))
            isValid = false
        } else {
            rootView.tilLastName.error = null
        }


        if (rootView.eTxtMobileNumber.text.toString().trim().isEmpty()) {
            rootView.tilMobile.hideError()
            rootView.tilMobile.setError(getString(R.string.enter_mobile_number))
            // Length is measured on the untrimmed text and must lie within mobileNumberMinLength
            // to mobileNumberMaxLength inclusive; with a minimum of 8, a 7-character entry gets
            // the length message.
            isValid = false
        } else if (AppConfig.settings.let {
                (rootView.eTxtMobileNumber.text?.length ?: 0) < it.mobileNumberMinLength
                    || (rootView.eTxtMobileNumber.text?.length ?: 0) > it.mobileNumberMaxLength
            }
        ) {
            rootView.tilMobile.hideError()
            rootView.tilMobile.setError(getString(R.string.validation_mobile_number_length))
            isValid = false

        } else {
            rootView.tilMobile.error = null
        }

        // Email is optional, so blank input passes. Non-blank text must match the platform
        // EMAIL_ADDRESS pattern in full, and the untrimmed text is what gets matched.
        if (rootView.eTxtEmailId.text.toString().trim()
                .isNotEmpty()) {
            val emailPattern = android.util.Patterns.EMAIL_ADDRESS.pattern()
            if (!Pattern.matches(emailPattern, rootView.eTxtEmailId.text ?: "")) {
                rootView.tilEmail.hideError()
                rootView.tilEmail.setError(getString(R.string.validation_invalid_email))
                isValid = false
            } else {
                rootView.tilEmail.error = null
            }
        } else {
            rootView.tilEmail.error = null
        }

        return isValid
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Cancelling the sheet still reports the guests added so far, so partial entries reach the
     * caller.
     */
    override fun onCancel(dialog: DialogInterface) {
        onAddComplete(this.guests)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Keeps the soft keyboard hidden when the sheet opens, until a field is tapped.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

    }


    /**
     * Counts every guest in the shared list, including any that were present when the sheet was
     * constructed.
     */
    fun getGuestCount() = this.guests.size

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state is present only when the sheet is recreated through the empty constructor.
        // The sheet closes at once rather than collect guests that no callback would receive.
        if (savedInstanceState != null) dismiss()

        // The style is set in onCreate, which comes before the dialog is built, so the custom
        // bottom sheet theme applies to it.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

}
