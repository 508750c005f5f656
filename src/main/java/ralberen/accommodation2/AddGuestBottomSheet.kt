/*
 * Lets the user build a guest list of up to maxGuests people from three sources: the session user,
 * dependants picked from a list, or non-members typed into a form. A radio group sets
 * selectionType and switches between the dependant list and the form. The add button then acts on
 * selectionType, updates selfUser, dependantList or guestList, and calls refreshGuestState. Once
 * the count reaches maxGuests, that method hands all three collections to addCompleteCallback and
 * dismisses the sheet; cancelling also hands them back. onCreateView sets rootView and adapter, so
 * it must run before any member that touches them.
 */
package ralberen.accommodation2

import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.calbetra.recyclerextended.RecyclerViewExtended
import java.util.regex.Pattern
import kotlinx.android.synthetic.main.bottomsheet_accommodation_add_user.view.*
import ralberen.R
import ralberen.base.BottomSheetFragment
import ralberen.config.AppConfig
import ralberen.contact.ContactInputFilters
import ralberen.model.Guest
import ralberen.prefs.SessionStore
import ralberen.utils.hideKeyboard
import ralberen.utils.isError

/**
 * The two lists are changed in place and passed back through addCompleteCallback. dependantList is
 * replaced as a whole on each dependant add, while guestList is only appended to.
 */
class AddGuestBottomSheet(
    var selfUser: Guest?,
    var dependantList: ArrayList<Guest>,
    var guestList: ArrayList<Guest>,
    private val maxGuests: Int,
    private val addCompleteCallback: (Guest?, ArrayList<Guest>, ArrayList<Guest>) -> Unit
) :
    BottomSheetFragment() {
    /** Used when the system rebuilds a shown sheet (the phone turns); its callback is gone, so onCreate closes it. */
    constructor() : this(null, arrayListOf(), arrayListOf(), 0, { _, _, _ -> })

    private lateinit var rootView: View
    private lateinit var adapter: GuestAdapter
    /**
     * Counts the self user as one. For example, a self user, one dependant and two non-members
     * give 4, and the title then receives 5 together with maxGuests.
     */
    private val guestCount get() = dependantList.size + guestList.size + if (selfUser != null) 1 else 0
    /**
     * Holds Dependent until the grpMember listener sets it from the checked radio button, and the
     * add button branches on it.
     */
    private var selectionType = Guest.GuestType.Dependent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Keeps the soft keyboard closed when the sheet first appears.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
    }

    private fun clearInputFields() {
        rootView.eTxtFirstName.setText("")
        rootView.eTxtLastName.setText("")
        rootView.eTxtMobileNumber.setText("")
        rootView.eTxtEmailId.setText("")
    }

    private fun refreshGuestState() {
        // The sheet closes only when the count equals maxGuests exactly.
        if (maxGuests == guestCount) {
            addCompleteCallback(selfUser, dependantList, guestList)
            dismiss()
        } else {
            // After an add that leaves room, moves the radio selection on to the next kind of
            // guest. Member goes to dependants if the user hasDependants, otherwise to
            // non-members, and Dependent goes to non-members. Checking a button fires the
            // grpMember listener, which updates selectionType and the visible views. NonMember is
            // left as it is so the form can be reused.
            when (selectionType) {
                Guest.GuestType.Member -> {
                    val context = context ?: activity!!
                    rootView.run {
                        (if (SessionStore.getUser(context).hasDependants(context)) radDependent else radNonMembers).isChecked =
                            true
                    }
                }
                Guest.GuestType.Dependent -> {
                    rootView.radNonMembers.isChecked = true
                }
                else -> Unit
            }
        }
        // Runs even after dismiss. context? makes the title stay unchanged when the fragment is
        // detached.
        rootView.txtAddGuestTitle.text =
            context?.getString(R.string.accommodation_add_guests, guestCount + 1, maxGuests)
    }

    override fun onCancel(dialog: DialogInterface) {
        // A swipe-away or back press returns whatever was collected so far.
        addCompleteCallback(selfUser, dependantList, guestList)
    }

    private fun setInputsEnabled(isEnabled: Boolean) {
        rootView.run {
            eTxtFirstName.isEnabled = isEnabled
            eTxtLastName.isEnabled = isEnabled
            eTxtMobileNumber.isEnabled = isEnabled
            eTxtEmailId.isEnabled = isEnabled
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView =
            inflater.inflate(R.layout.bottomsheet_accommodation_add_user, container, false)
        rootView.findViewById<RecyclerViewExtended>(R.id.recyclerUser).apply {
            layoutManager = LinearLayoutManager(this@AddGuestBottomSheet.context)
        }
        // The click lambda is empty, and selected rows are read from adapter.selectedPositions
        // only when the add button is pressed.
        adapter = GuestAdapter {}
        rootView.recyclerUser.adapter = adapter
        rootView.recyclerUser.J()
        // value not used
        AppConfig.USER_MOBILE_LENGTH
        rootView.eTxtMobileNumber.apply {
            // Appending to the existing array keeps any filters declared in the layout and adds a
            // cap at MAX_MOBILE_LENGTH characters.
            filters = filters + arrayOf(InputFilter.LengthFilter(AppConfig.MAX_MOBILE_LENGTH))
        }
        rootView.eTxtFirstName.apply {
            filters = filters + arrayOf(ContactInputFilters.nameFilter)
        }
        rootView.eTxtLastName.apply {
            filters = filters + arrayOf(ContactInputFilters.nameFilter)
        }
        // The dependant option is shown only when the session user hasDependants.
        rootView.radDependent.visibility = if (SessionStore
                .getUser(context ?: activity!!).hasDependants(context ?: activity!!)
        )
            View.VISIBLE else View.GONE
        // Fires for every checked change, including the programmatic ones made during setup below
        // and in refreshGuestState.
        rootView.grpMember.setOnCheckedChangeListener { _, checkedId ->
            rootView.txtAddGuestTitle.text =
                context?.getString(R.string.accommodation_add_guests, guestCount + 1, maxGuests)
            rootView.txtError.visibility = View.GONE

            selectionType = when (checkedId) {
                R.id.radSelf -> {
                    hideKeyboard(activity!!)
                    rootView.recyclerUser.visibility = View.GONE
                    rootView.lytAddUser.visibility = View.VISIBLE
                    setInputsEnabled(false)
                    // The form is filled with the session user's details and left disabled, so
                    // these values are only shown and are not typed.
                    rootView.run {
                        val accountDetails = SessionStore.getUser(this@AddGuestBottomSheet.context!!)
                        eTxtFirstName.setText(accountDetails.firstName)
                        eTxtLastName.setText(accountDetails.lastName)
                        eTxtMobileNumber.setText(accountDetails.mobileNumber)
                        eTxtEmailId.setText(accountDetails.emailId)
                    }
                    Guest.GuestType.Member
                }
                R.id.radDependent -> {
                    hideKeyboard(activity!!)
                    rootView.recyclerUser.visibility = View.VISIBLE
                    rootView.lytAddUser.visibility = View.GONE
                    // Passes the number of free places, for example maxGuests 6 minus guestCount 2
                    // gives 4, together with the dependants already chosen.
                    adapter.bindDependants(maxGuests - guestCount, dependantList)
                    Guest.GuestType.Dependent
                }
                R.id.radNonMembers -> {
                    hideKeyboard(activity!!)
                    rootView.recyclerUser.visibility = View.GONE
                    rootView.lytAddUser.visibility = View.VISIBLE
                    // Clearing here also removes details left over from the self option.
                    clearInputFields()
                    setInputsEnabled(true)
                    Guest.GuestType.NonMember
                }
                else -> return@setOnCheckedChangeListener
            }
        }

        // Sets the initial title; later changes are made by the listener and by refreshGuestState.
        rootView.txtAddGuestTitle.text =
            context?.getString(R.string.accommodation_add_guests, guestCount + 1, maxGuests)

        // When a self user is already present, the self option is disabled and the selection
        // starts at dependants or non-members. Otherwise self is checked, and through the listener
        // that fills the form.
        if (selfUser != null) {
            rootView.run {
                radSelf.isEnabled = false
                radSelf.isChecked = false
                (if (SessionStore
                        .getUser(this@AddGuestBottomSheet.context ?: activity!!)
                        .hasDependants((this@AddGuestBottomSheet.context ?: activity)!!)
                )
                    radDependent else radNonMembers).isChecked = true
            }
        } else {
            rootView.radSelf.isChecked = true
        }

        rootView.btnAddUser.setOnClickListener {
            hideKeyboard(activity!!)
            when (selectionType) {
                Guest.GuestType.Member -> {
                    // Disabling and unchecking radSelf makes sure the session user can be added
                    // only once.
                    selfUser = SessionStore.getUser(context!!)
                    rootView.radSelf.isEnabled = false
                    rootView.radSelf.isChecked = false
                    refreshGuestState()
                }
                Guest.GuestType.Dependent -> {
                    // Replaces rather than extends the list, so unselecting a dependant removes
                    // them. For example, selected positions 0 and 2 give items[0] and items[2].
                    dependantList.run {
                        clear()
                        addAll(adapter.selectedPositions.map {
                            adapter.items[it.toInt()]
                        })
                    }
                    refreshGuestState()
                }
                Guest.GuestType.NonMember -> {
                    var isOk = true

                    rootView.run {
                        // When all three required fields are empty, errors are set on all three;
                        // the checks below repeat the work field by field.
                        if (eTxtFirstName.length() == 0 && eTxtLastName.length() == 0 &&
                            eTxtMobileNumber.length() == 0
                        ) {
                            tilFirstName.isError = true
                            tilLastName.isError = true
                            tilMobile.isError = true

                            tilFirstName.error = getString(R.string.enter_first_name)
                            tilLastName.error = getString(R.string.enter_last_name)
                            tilMobile.error = getString(R.string.enter_mobile_number)
                            isOk = false
                        } else {
                            tilFirstName.error = null
                            tilLastName.error = null
                            tilMobile.error = null
                        }

                        // Each check sets or clears only its own field's error, so every problem
                        // shows at once and isOk gathers the overall result.
                        if (eTxtFirstName.length() == 0) {
                            tilFirstName.isError = true
                            tilFirstName.error = getString(R.string.enter_first_name)
                            isOk = false
                        } else {
                            tilFirstName.error = null
                        }

                        if (eTxtLastName.length() == 0) {
                            tilLastName.isError = true
                            tilLastName.error = getString(R.string.enter_last_name)
                            isOk = false
                        } else {
                            tilLastName.error = null
                        }

                        if (eTxtMobileNumber.length() == 0) {
                            tilMobile.isError = true
                            tilMobile.error = getString(R.string.enter_mobile_number)
                            isOk = false
                        } else {
                            val mobile = eTxtMobileNumber
                            val numLength = mobile.text?.length ?: 0
                            // The length must be from 5 to MAX_MOBILE_LENGTH inclusive, so a
                            // 4-digit number fails.
                            if (numLength !in 5..AppConfig.MAX_MOBILE_LENGTH) {
                                tilMobile.isError = true
                                tilMobile.error =
                                    getString(R.string.validation_mobile_number_length)
                                isOk = false
                            } else {
                                tilMobile.error = null
                            }
                        }

                        var isEmailIdValid = true
                        // The email is optional and is matched against Patterns.EMAIL_ADDRESS only
                        // when its trimmed text is not empty.
                        if (eTxtEmailId.text.toString().trim().isNotEmpty()) {
                            if (!Pattern.matches(
                                    android.util.Patterns.EMAIL_ADDRESS.pattern(),
                                    eTxtEmailId.text.toString().trim()
                                )
                            ) {
                                tilEmail.isError = true
                                tilEmail.error = getString(R.string.validation_invalid_email)
                                isEmailIdValid = false
                                isOk = false
                            }
                        }

                        // An empty or matching email clears any earlier email error.
                        if (isEmailIdValid) {
                            rootView.tilEmail.error = null
                        }

                        if (isOk) {
                            // Stores the untrimmed field text, with null as the fifth argument.
                            guestList.add(
                                Guest(
                                    eTxtFirstName.text.toString(),
                                    eTxtLastName.text.toString(),
                                    eTxtMobileNumber.text.toString(),
                                    eTxtEmailId.text.toString(),
                                    null
                                )
                            )

                            // This may dismiss the sheet; the fields are cleared afterwards either
                            // way, ready for the next non-member.
                            refreshGuestState()
                            clearInputFields()
                        }
                    }
                }
                Guest.GuestType.NonMemberAdult,
                Guest.GuestType.Staff,
                Guest.GuestType.NonMemberChild,
                Guest.GuestType.NonMemberVIP,
                Guest.GuestType.Unknown -> {
                    // Any guest type other than Member, Dependent or NonMember shows a general
                    // error and adds nothing.
                    rootView.txtError.visibility = View.VISIBLE
                    rootView.txtError.text = getString(R.string.add_guest_validation)
                }
            }
        }
        return rootView
    }
}
