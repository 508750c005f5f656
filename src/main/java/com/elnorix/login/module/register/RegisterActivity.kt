/*
 * Runs the registration form. onCreate gets the RegisterViewModel, binds the layout to it, adds
 * input filters and observes three view model streams. Form validity enables the register button,
 * the locations result fills the location list or picks the only location, and the register result
 * shows progress, coded error sheets or a success sheet. Role tabs, the location toggle, the login
 * link and the terms checkbox are all handled by ClickHandler, which writes to viewModel and calls
 * adjustLayoutHeight back on this activity. The terms checkbox stays ticked only after the terms
 * screen returns acceptance through onActivityResult.
 */
package com.elnorix.login.module.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import ralberen.RegisterActivityAction
import ralberen.account.RegisterBindingBase
import ralberen.api3.ApiResult
import ralberen.base.BaseActivity
import ralberen.binding2.LayoutIds
import ralberen.binding2.Strings
import ralberen.binding2.StyleIds
import ralberen.binding2.ViewIds
import ralberen.h9.Booking
import ralberen.config.AppConfig
import ralberen.contact.ContactInputFilters
import ralberen.contact.ErrorBottomSheet
import ralberen.country.CountryPickerSheet
import ralberen.model.ServerObjectModel
import ralberen.prefs.SessionStore
import ralberen.register.LocationClickListener
import ralberen.register.LocationListAdapter
import ralberen.register.RegisterViewModel
import ralberen.utils.handleApiError
import ralberen.utils.hideKeyboard

class RegisterActivity : BaseActivity() {
    lateinit var binding: RegisterBindingBase
    /**
     * Read only when the success sheet is built, where true picks the update-request title and
     * text over the normal success wording.
     */
    @JvmField var isUpdateRequest = false
    /**
     * onCreate assigns this before its first call to adjustLayoutHeight, which reads it through
     * SessionStore.
     */
    lateinit var context: Context
    lateinit var viewModel: RegisterViewModel
    /**
     * Gates the terms checkbox. The change listener undoes any tick made while this is false, and
     * only onActivityResult assigns it.
     */
    private var termsAccepted = false
    /**
     * Holds the last two-button error sheet, shown for error codes 11, 8 and 9. The single-button
     * error sheets and the success sheet are not stored here.
     */
    @JvmField var errorDialog: ErrorBottomSheet? = null

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, RegisterActivity::class.java)
        }

        /** The view model, for the result sheets' actions (RegisterActivityAction). */
        @JvmStatic
        fun getViewModel(activity: RegisterActivity) = activity.viewModel
    }

    /** The register result's side of this screen, which the result sheets' actions act on. */
    class ResponseObserver(@JvmField val `this$0`: RegisterActivity)

    /**
     * Order matters here. The view model must exist before it is bound and observed, and context
     * must be set before adjustLayoutHeight runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProviders.of(this).get(RegisterViewModel::class.java)

        binding = DataBindingUtil.setContentView(this, LayoutIds.register_activity)

        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        context = this

        adjustLayoutHeight()

        AppConfig.mobileLengthLimit()
        /**
         * The 15-character limit is appended to the field's existing filters instead of replacing
         * the array, so filters already on the field stay active.
         */
        findViewById<TextInputEditText>(ViewIds.eTxtMobileNumber).filters =
            findViewById<TextInputEditText>(ViewIds.eTxtMobileNumber).filters +
                arrayOf<InputFilter>(
                    InputFilter.LengthFilter(15)
                )

        /**
         * The same append pattern adds nameFilter to both name fields.
         */
        findViewById<TextInputEditText>(ViewIds.eTxtFirstName).filters =
            findViewById<TextInputEditText>(ViewIds.eTxtFirstName).filters +
                arrayOf<InputFilter>(ContactInputFilters.nameFilter)
        findViewById<TextInputEditText>(ViewIds.eTxtLastName).filters =
            findViewById<TextInputEditText>(ViewIds.eTxtLastName).filters +
                arrayOf<InputFilter>(ContactInputFilters.nameFilter)

        /**
         * The list needs a vertical layout manager before the locations observer gives it an
         * adapter, or no rows are laid out.
         */
        findViewById<RecyclerView>(ViewIds.recLocationList).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        /**
         * The register button's enabled state simply mirrors the validity the view model reports.
         */
        viewModel.formValid.observe(this, Observer<Boolean>{ isValid ->
            findViewById<Button>(ViewIds.btnRegister).isEnabled = isValid
        })

        AppConfig.mobileLengthLimit()
        findViewById<TextInputLayout>(ViewIds.tilCode).visibility = View.VISIBLE
        // The field and viewModel.countryCode both start at "+91". The country picker later
        // overwrites both together, so they always hold the same code.
        findViewById<TextInputEditText>(ViewIds.eTxtCode).setText("+91")
        viewModel.countryCode = "+91"
        /**
         * All four ids are 0, which removes every compound drawable from the mobile field.
         */
        findViewById<TextInputEditText>(ViewIds.eTxtMobileNumber).setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
        /**
         * Tapping the code field opens the country picker instead of editing text. The keyboard is
         * hidden and every field loses focus both before the sheet opens and after a country is
         * chosen. A choice writes the dial code to the view model and the field together.
         */
        findViewById<TextInputEditText>(ViewIds.eTxtCode).setOnClickListener {
            hideKeyboard(this)
            findViewById<TextInputEditText>(ViewIds.eTxtFirstName).clearFocus()
            findViewById<TextInputEditText>(ViewIds.eTxtLastName).clearFocus()
            findViewById<TextInputEditText>(ViewIds.eTxtEmail).clearFocus()
            findViewById<TextInputEditText>(ViewIds.eTxtMobileNumber).clearFocus()
            findViewById<TextInputEditText>(ViewIds.eTxtCode).clearFocus()
            CountryPickerSheet.newInstance(StyleIds.CustomBottomSheetDialogTheme, onCountrySelected = {
                viewModel.countryCode = it.dialCode
                findViewById<TextInputEditText>(ViewIds.eTxtCode).setText(it.dialCode)
                hideKeyboard(this)
                findViewById<TextInputEditText>(ViewIds.eTxtFirstName).clearFocus()
                findViewById<TextInputEditText>(ViewIds.eTxtLastName).clearFocus()
                findViewById<TextInputEditText>(ViewIds.eTxtEmail).clearFocus()
                findViewById<TextInputEditText>(ViewIds.eTxtMobileNumber).clearFocus()
                findViewById<TextInputEditText>(ViewIds.eTxtCode).clearFocus()
            }).show(this.supportFragmentManager, "CountryPickerForLogin")
        }

        /**
         * Returning true in both branches consumes every editor action from this field. Only
         * IME_ACTION_NEXT does anything, moving focus to the mobile number.
         */
        findViewById<TextInputEditText>(ViewIds.eTxtLastName).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                findViewById<TextInputEditText>(ViewIds.eTxtMobileNumber).isFocusable = true
                findViewById<TextInputEditText>(ViewIds.eTxtMobileNumber).requestFocus()
                true
            } else true
        }

        viewModel.locationsResult.observe(this, Observer<ApiResult<List<ServerObjectModel>>> { result ->
            val isLoading = result.loading
            val locationProgress = findViewById<ProgressBar>(ViewIds.progressLocation)
            // The spinner is updated before any early return, so every emission sets it, including
            // error ones.
            locationProgress.visibility = if (isLoading) View.VISIBLE else View.GONE
            val error = result.error
            if (error != null) {
                // After an error the list is left as it was.
                handleApiError(error, supportFragmentManager, context)
                return@Observer
            }
            val data = result.data
            // An emission with neither error nor data changes only the spinner.
            if (data == null) {
                return@Observer
            }
            // An empty list shows the no-location sheet and leaves the list adapter unchanged.
            if (data.isEmpty()) {
                val title = getString(Strings.registration_no_location_title)
                val desc = getString(Strings.registration_no_location_desc)
                ErrorBottomSheet(title, desc, false).show(this.supportFragmentManager, "ErrorBSDialog")
                return@Observer
            }
            // Exactly one location is selected automatically and its picker hidden. ClickHandler
            // mode 2 relies on this and keeps the picker hidden when the size is 1.
            if (data.size == 1) {
                val newSelectedLibraryLocation: ServerObjectModel = data.first()
                findViewById<TextView>(ViewIds.txtLocationName).text = newSelectedLibraryLocation.name
                viewModel.selectedLocation = newSelectedLibraryLocation
                findViewById<RelativeLayout>(ViewIds.lytLocation).visibility = View.GONE
            } else {
                // More than four rows cap the list at 250 dp converted to pixels. At density 2.0
                // that is 500 px, and at density 1.05 toInt truncates 262.5 to 262. Four or fewer
                // rows keep the existing height.
                if (data.size > 4) {
                    findViewById<RecyclerView>(ViewIds.recLocationList).let {
                        val lp = it.layoutParams
                        lp.height = (250 * it.context.resources.displayMetrics.density).toInt()
                        it.layoutParams = lp
                        it.requestLayout()
                    }
                }
                findViewById<RecyclerView>(ViewIds.recLocationList).adapter = LocationListAdapter(data, LocationClickListener(this))
            }
        })

        /**
         * Mode 1 shows or hides the location list each time the name is tapped.
         */
        findViewById<TextView>(ViewIds.txtLocationName).setOnClickListener(ClickHandler(1, this))

        viewModel.registerResult.observe(this, Observer<ApiResult<Booking>> { result ->
            findViewById<TextView>(ViewIds.txtError).visibility = View.GONE
            hideKeyboard(this)
            // While loading, the button is replaced by a progress bar so it cannot be tapped
            // again. Any other emission restores the button.
            if (result.loading) {
                findViewById<Button>(ViewIds.btnRegister).visibility = View.GONE
                findViewById<ProgressBar>(ViewIds.progressVerifyMobile).visibility = View.VISIBLE
            } else {
                findViewById<Button>(ViewIds.btnRegister).visibility = View.VISIBLE
                findViewById<ProgressBar>(ViewIds.progressVerifyMobile).visibility = View.GONE
            }
            val error = result.error
            if (error != null) {
                // Codes 11, 8 and 9 get two-button sheets whose no and yes buttons carry action
                // codes 4 and 5, 0 and 1, and 2 and 3. Each action wraps this activity in a
                // ResponseObserver. Codes 10, 230 and 231 show a message only, and every other
                // code goes to handleApiError.
                when (error.errorCode) {
                    11 -> {
                        val title = getString(Strings.general_error_title)
                        val desc = getString(Strings.registration_invalid_membership_number)
                        val buttonLeftText = getString(Strings.confirmation_dialog_no)
                        val buttonLeftAction = RegisterActivityAction(4, ResponseObserver(this))
                        val buttonRightText = getString(Strings.confirmation_dialog_yes)
                        val buttonRightAction = RegisterActivityAction(5, ResponseObserver(this))
                        errorDialog = ErrorBottomSheet(title, desc, false, showTwoButtons = true, buttonLeft = buttonLeftText, buttonLeftAction = buttonLeftAction, buttonRight = buttonRightText, buttonRightAction = buttonRightAction
                        ).apply { show(supportFragmentManager, "ErrorBSDialog") }
                    }
                    8 ->  {
                        val title = getString(Strings.general_error_title)
                        val desc = getString(Strings.registration_membership_id_not_matches)
                        val buttonLeftText = getString(Strings.confirmation_dialog_no)
                        val buttonLeftAction = RegisterActivityAction(0, ResponseObserver(this))
                        val buttonRightText = getString(Strings.confirmation_dialog_yes)
                        val buttonRightAction = RegisterActivityAction(1, ResponseObserver(this))
                        errorDialog = ErrorBottomSheet(title, desc, false, showTwoButtons = true, buttonLeft = buttonLeftText, buttonLeftAction = buttonLeftAction, buttonRight = buttonRightText, buttonRightAction = buttonRightAction
                        ).apply { show(supportFragmentManager, "ErrorBSDialog") }
                    }
                    9 -> {
                        val title = getString(Strings.general_error_title)
                        val desc = getString(Strings.registration_invalid_mobile_number)
                        val buttonLeftText = getString(Strings.confirmation_dialog_no)
                        val buttonLeftAction = RegisterActivityAction(2, ResponseObserver(this))
                        val buttonRightText = getString(Strings.confirmation_dialog_yes)
                        val buttonRightAction = RegisterActivityAction(3, ResponseObserver(this))
                        errorDialog = ErrorBottomSheet(title, desc, false, showTwoButtons = true, buttonLeft = buttonLeftText, buttonLeftAction = buttonLeftAction, buttonRight = buttonRightText, buttonRightAction = buttonRightAction
                        ).apply { show(supportFragmentManager, "ErrorBSDialog") }
                    }
                    10 -> {
                        val title = getString(Strings.general_error_title)
                        val desc = getString(Strings.details_already_registered)
                        ErrorBottomSheet(title, desc, false).show(this.supportFragmentManager, "ErrorBSDialog")
                    }
                    230 -> {
                        val title = getString(Strings.general_error_title)
                        val desc = getString(Strings.reg_email_exist)
                        ErrorBottomSheet(title, desc, false).show(this.supportFragmentManager, "ErrorBSDialog")
                    }
                    231 -> {
                        val title = getString(Strings.general_error_title)
                        val desc = getString(Strings.reg_mobile_exist)
                        ErrorBottomSheet(title, desc, false).show(this.supportFragmentManager, "ErrorBSDialog")
                    }
                    else ->
                        handleApiError(error, supportFragmentManager, context)
                }
                // Returning after any error means a result carrying both an error and data never
                // shows the success sheet.
                return@Observer
            }
            // The data is only checked for null; with no error and no data nothing further
            // happens.
            val data = result.data ?: return@Observer
            val title = getString(if (isUpdateRequest) Strings.registration_update_request_sent_title else Strings.reg_success_title)
            val desc = getString(if (isUpdateRequest) Strings.registration_update_request_sent_desc else Strings.reg_success_desc)
            // Action code 6 is attached to the success sheet's centre button.
            val buttonCenterAction = RegisterActivityAction(6, ResponseObserver(this))
            ErrorBottomSheet(title, desc, false, false, buttonCenterAction = buttonCenterAction).show(this.supportFragmentManager, "ErrorBSDialog")
        })

        /**
         * Modes 2, 3 and 4 are the member tab, the non-member tab and leaving the screen.
         */
        findViewById<TextView>(ViewIds.txtRoleMember).setOnClickListener(ClickHandler(2, this))
        findViewById<TextView>(ViewIds.txtRoleNonMember).setOnClickListener(ClickHandler(3, this))
        findViewById<TextView>(ViewIds.txtLogin).setOnClickListener(ClickHandler(4, this))

        /**
         * A direct tap that ticks the box is undone at once while termsAccepted is false.
         * onActivityResult assigns termsAccepted before ticking the box, so its own tick survives.
         * Unticking is always allowed.
         */
        findViewById<CheckBox>(ViewIds.chkTermsAndConditions).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                if (!termsAccepted)
                    findViewById<CheckBox>(ViewIds.chkTermsAndConditions).isChecked = false
            }
        }

        /**
         * The same tap also runs mode 0, which opens the terms screen.
         */
        findViewById<CheckBox>(ViewIds.chkTermsAndConditions).setOnClickListener(ClickHandler(0, this))
    }

    // Sizes the placeholder from the stored height minus the measured parent, plus the roles row, then hides the roles row
    fun adjustLayoutHeight() {
        findViewById<View>(ViewIds.viewPlaceHolder).let {
            // Zeroing the placeholder first keeps its old height out of the parent measurement
            // taken next.
            it.layoutParams.height = 0

            val layoutLp = findViewById<View>(ViewIds.viewPlaceHolder).layoutParams
            // A missing stored value counts as 0, which makes the computed height negative by the
            // parent's measured height.
            val storedHeight = SessionStore.statusBarHeight(context) ?: 0
            val parent = findViewById<RelativeLayout>(ViewIds.lytParent)
            // measure(0, 0) passes UNSPECIFIED for both axes, so the result is the content's
            // natural height, not one limited by the screen.
            parent.measure(0, 0)
            val height = storedHeight - parent.measuredHeight
            AppConfig.layoutPaddingEnabled()
            val roles = findViewById<LinearLayout>(ViewIds.lytRoles)
            roles.measure(0, 0)
            // Twenty pixels come off the roles row. For example, a stored 2000 with a parent of
            // 1500 gives 500; a roles row of 120 adds 100, so the placeholder becomes 600.
            val rolesHeight = roles.measuredHeight - 20
            findViewById<LinearLayout>(ViewIds.lytRoles).visibility = View.GONE
            // layoutLp is the placeholder's own params object, so setting its height and calling
            // requestLayout applies the new size.
            layoutLp.height = height + rolesHeight
            findViewById<View>(ViewIds.viewPlaceHolder).requestLayout()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The flag is read from the isAccepted extra for any request and result, and a missing
        // intent gives false. Only request 101 with RESULT_OK ticks the box and copies the flag to
        // the view model. Any other result clears viewModel.termsAccepted but leaves the box as it
        // is.
        termsAccepted = data?.getBooleanExtra("isAccepted", false) ?: false
        if (requestCode == 101 && resultCode == RESULT_OK) {
            // termsAccepted is already set here, so the checked-change listener keeps this tick
            // when the value is true.
            findViewById<CheckBox>(ViewIds.chkTermsAndConditions).isChecked = termsAccepted
            viewModel.termsAccepted = termsAccepted
        } else viewModel.termsAccepted = false
    }
}
