/*
 * Runs the donation form: it loads the causes for one facility, lets the donor pick a cause and
 * enter an amount, name, PAN, address and, in some cases, contact details, and then asks the view
 * model to confirm the payment. Shared state lives in DonationsViewModel. Text watchers and
 * checkbox listeners write each field into it, and the Proceed handler reads everything back from
 * it to build a DonationPaymentObject. LiveData observers drive the screen: causesResult fills the
 * cause list, success enables the inputs and the button, submitEnabled sets the button label, and
 * bookingResult opens PaymentActivity. The payment, terms and address screens report back through
 * onActivityResult, keyed by request codes 1000, 1001 and 1002.
 */
package com.elnorix.donations.modules.donate

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.elnorix.donations.R
import com.elnorix.payment.module.PaymentActivity
import com.elnorix.resources.modules.address.EditAddressActivity
import ralberen.config.AppConfig
import ralberen.config.Category
import ralberen.contact.ContactInputFilters
import ralberen.contact.ErrorBottomSheet
import ralberen.contact.FeatureGate
import ralberen.contact.LaunchConfig
import ralberen.country.CountryPickerSheet
import ralberen.donation3.DonationPaymentObject
import ralberen.donation4.CauseAdapter
import ralberen.donation4.DonationsViewModel
import ralberen.model.Address
import ralberen.prefs.SessionStore
import ralberen.utils.formatAmount
import ralberen.utils.showError
import ralberen.utils.watchText

/**
 * All of its configuration comes from the extras that createIntent writes, and onCreate reads them
 * under the same keys.
 */
class DonationsActivity : AppCompatActivity() {

    /**
     * Read only when building the success message after a completed payment, so it falls back to
     * an empty string when the extra is absent.
     */
    private lateinit var institution: String
    private lateinit var viewModel: DonationsViewModel
    private lateinit var context: Context
    /**
     * Assigned only in onActivityResult, and each time it is shown straight after assignment, so
     * it is never read before initialisation.
     */
    private lateinit var errorDialog: ErrorBottomSheet

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.donations_activity)
        // A ViewModelProviders-scoped instance outlives configuration changes, so the field values
        // entered into the view model persist across rotation.
        viewModel = ViewModelProviders.of(this).get(DonationsViewModel::class.java)
        context = this@DonationsActivity

        with(findViewById<Toolbar>(R.id.toolbar)) {
            setSupportActionBar(this)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setHomeAsUpIndicator(R.drawable.general_back_arrow)
            }
        }
        // When the extra is missing this is -1, and that value still reaches fetchCauses and the
        // payment object.
        val facilityId = intent.getIntExtra("facilityId", -1)
        val getDetails = intent.getBooleanExtra("getDetails", false)
        institution = intent.getStringExtra("institutionName") ?: ""

        // indianOnly sets termsAgreed, and termsAgreed later decides whether the Indian-donor
        // checkbox value is sent or replaced by null. The note and the checkbox are shown or
        // hidden together.
        with(findViewById<TextView>(R.id.txtIndianCitizenNote)) {
            val indianOnly = intent.getBooleanExtra("indianOnly", false)
            viewModel.termsAgreed = indianOnly
            val visibility = if (indianOnly) View.VISIBLE else View.GONE
            this@DonationsActivity.findViewById<CheckBox>(R.id.chkIndianDonor).visibility = visibility
            this.visibility = visibility
        }

        // The country code starts as this fixed text, and only the country picker changes it in
        // both the view and viewModel.countryCode.
        findViewById<TextView>(R.id.txtCountryCode).text = "+91"

        with(findViewById<EditText>(R.id.eTxtDonorsMobile)) {
            // The spread keeps any filters already on the field (for example from the layout) and
            // adds the length limit after them.
            val maxLength = AppConfig.settings.mobileNumberMaxLength()
            // the mobile number is limited to the configured length
            filters =
                arrayOf(
                    *filters,
                    InputFilter.LengthFilter(maxLength)
                )
        }

        val hasTnc = intent.getBooleanExtra("hasTnc", false)
        val chkDonationTnC = findViewById<CheckBox>(R.id.chkDonationTnC)
        chkDonationTnC.visibility = if (hasTnc) View.VISIBLE else View.GONE
        viewModel.hasTnc = hasTnc

        with(findViewById<EditText>(R.id.eTxtDonorsName)) {
            filters =
                arrayOf(
                    *filters,
                    ContactInputFilters.nameFilter
                )
        }

        with(findViewById<RecyclerView>(R.id.recyclerDonationsCause)) {
            layoutManager = LinearLayoutManager(this@DonationsActivity, RecyclerView.VERTICAL, false)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            // Choosing a cause clears the amount, so the amount watcher runs again and checks any
            // new entry against the new cause's minimum.
            adapter =
                CauseAdapter { cause ->
                    viewModel.selectedCause = cause
                    this@DonationsActivity.findViewById<EditText>(R.id.eTxtAmount).setText("")
                }
        }

        // An error takes precedence, and the data branch runs only when error is null. With
        // exactly one cause, that cause is selected automatically. With several, performClick goes
        // through the txtDonationCause click listener to toggle the list open. The listener is
        // registered later in onCreate, but LiveData delivers values only once the activity
        // starts, so it is in place by then.
        viewModel.causesResult.observe(this@DonationsActivity, Observer {
            findViewById<ProgressBar>(R.id.progressDonationCause).visibility = if (it.loading) View.VISIBLE else View.GONE
            it.error?.also { error ->
                error.showError(supportFragmentManager, this@DonationsActivity.context)
            } ?: it.data?.run {
                findViewById<TextView>(R.id.txtDonationCause).text =
                    getString(R.string.select_donation_cause)
                (findViewById<RecyclerView>(R.id.recyclerDonationsCause).adapter as CauseAdapter).apply {
                    causes = this@run
                    notifyDataSetChanged()
                }
                if (this.size == 1) {
                    viewModel.selectedCause = this[0]
                } else if (this.isNotEmpty()) {
                    findViewById<TextView>(R.id.txtDonationCause).performClick()
                } else {
                    findViewById<TextView>(R.id.txtDonationCause).text =
                        getString(R.string.no_causes)
                    val title = getString(R.string.no_causes)
                    val description = getString(R.string.no_causes_desc)
                    ErrorBottomSheet(title, description, false, true)
                        .show(supportFragmentManager, "ErrorBSDialog")
                }
            }
        })

        // While booking is in progress the spinner replaces the Proceed button, so it cannot be
        // tapped twice.
        viewModel.bookingResult.observe(this@DonationsActivity, Observer {
            if (it.loading) {
                findViewById<ProgressBar>(R.id.progressBooking).visibility = View.VISIBLE
                findViewById<MaterialButton>(R.id.btnProceed).visibility = View.GONE
            } else {
                findViewById<ProgressBar>(R.id.progressBooking).visibility = View.GONE
                findViewById<MaterialButton>(R.id.btnProceed).visibility = View.VISIBLE
            }
            it.error?.also { error ->
                if (error.code == 238) {
                    val title = getString(R.string.general_error_title)
                    val description = getString(R.string.merchant_not_set)
                    ErrorBottomSheet(title, description, false)
                        .show(supportFragmentManager, "ErrorBSDialog")
                } else {
                    error.showError(supportFragmentManager, context)
                }
            } ?: it.data?.also {
                // The donor's address and PAN are saved into the session only when the entered
                // name matches the logged-in user's name, ignoring case. This stops details typed
                // for someone else from overwriting the user's profile.
                val storedUser = SessionStore.getLoggedInUser(context)
                if (storedUser.name.equals(viewModel.name, true)) {
                    storedUser.address = viewModel.paymentDetails
                    with(viewModel.message) {
                        if (!this.isBlank()) {
                            storedUser.pan = this
                        }
                    }
                    SessionStore.storeLoggedInUser(context, storedUser)
                }
                // Request code 1001 routes the payment outcome back to onActivityResult.
                startActivityForResult(
                    PaymentActivity.Factory.createIntent(context, it.paymentUrl, it.returnUrl),
                    1001
                )
            }
        })

        // A second observer on success, below, handles the Proceed button. This one covers the
        // donor inputs, the cause title and the minimum-amount note.
        viewModel.success.observe(this@DonationsActivity, Observer {
            // Every donor input follows viewModel.success (a cause is chosen), and the amount field takes focus
            // only when the inputs are enabled.
            findViewById<RelativeLayout>(R.id.lytDonationAmount).isEnabled = it
            findViewById<EditText>(R.id.eTxtAmount).isEnabled = it
            findViewById<EditText>(R.id.eTxtDonorsName).isEnabled = it
            findViewById<LinearLayout>(R.id.lytDonorsName).isEnabled = it
            findViewById<EditText>(R.id.eTxtDonorsPan).isEnabled = it
            findViewById<LinearLayout>(R.id.lytDonorsPan).isEnabled = it
            findViewById<TextView>(R.id.txtDonorsAddress).isEnabled = it
            findViewById<CheckBox>(R.id.chkIndianDonor).isEnabled = it
            findViewById<CheckBox>(R.id.chkDonationTnC).isEnabled = it
            findViewById<EditText>(R.id.eTxtDonorsMobile).isEnabled = it
            findViewById<EditText>(R.id.eTxtDonorsEmail).isEnabled = it
            findViewById<TextView>(R.id.txtCountryCode).isEnabled = it

            if (it) {
                findViewById<EditText>(R.id.eTxtAmount).requestFocus()
            }
            findViewById<TextView>(R.id.txtDonationCause).text =
                viewModel.selectedCause?.title ?: getString(R.string.please_wait)

            // The note always formats a value, using 1.0 when minAmount is null, but it is visible
            // only when minAmount is above 0. For example, minAmount 500.0 shows the note with
            // 500, while null or 0.0 hides it.
            viewModel.selectedCause?.also { cause ->
                findViewById<TextView>(R.id.txtMinAmount).text = getString(
                    R.string.donation_amount_note,
                    (cause.minAmount ?: 1.0).formatAmount()
                )
                findViewById<TextView>(R.id.txtMinAmount).visibility =
                    if ((cause.minAmount ?: 0.0) > 0.0) View.VISIBLE else View.GONE
            }
        })

        // With a minimum of 100, typing "50" stores 0.0 and "150" stores 150.0. With no cause, or
        // a minimum that is null or 0, the floor is 1, so "0.5" stores 0.0. Text that is not a
        // number also stores 0.0.
        findViewById<EditText>(R.id.eTxtAmount).watchText {
            // amounts below the cause minimum (or below 1 without one) count as 0
            viewModel.amount = if (it.isBlank()) 0.0 else it.toDoubleOrNull()?.takeIf { amount ->
                amount >= (viewModel.selectedCause?.minAmount?.takeIf { min -> min > 0.0 } ?: 1.0)
            } ?: 0.0
            // The compulsory suffix uses the raw typed value rather than the filtered amount, and
            // unparseable text counts as -1, so it never reaches the threshold. With a threshold
            // of 2000, "2000" adds the suffix and "1999" does not.
            viewModel.selectedCause?.panThreshold?.also { threshold ->
                findViewById<TextView>(R.id.txtTitlePan).text = String.format(
                    "%s%s",
                    getString(R.string.section_donor_s_pan),
                    if ((it.toDoubleOrNull() ?: -1.0) >= threshold) getString(R.string.donation_pan_title_compulsory) else ""
                )
            }
        }

        // When enabled, the label includes viewModel.amount, which the amount watcher has already
        // updated.
        viewModel.submitEnabled.observe(this@DonationsActivity, Observer {
            findViewById<MaterialButton>(R.id.btnProceed).apply {
                text =
                    if (it) {
                        getString(R.string.donation_proceed_to_pay_rs, (viewModel.amount).formatAmount())
                    } else {
                        getString(R.string.donation_proceed_to_pay)
                    }
            }
        })

        // Each edit to the name clears mobile and email, so contact details never carry over from
        // a different donor name.
        findViewById<EditText>(R.id.eTxtDonorsName).watchText {
            viewModel.name = it.trim()
            findViewById<EditText>(R.id.eTxtDonorsMobile).setText("")
            findViewById<EditText>(R.id.eTxtDonorsEmail).setText("")
            val storedUser = SessionStore.getLoggedInUser(context)
            // Only when getDetails is set, guest becomes true when the name matches the stored
            // user, and the guest-details section is hidden in that case.
            if (getDetails) {
                viewModel.guest = storedUser.name.equals(viewModel.name, true)
                findViewById<LinearLayout>(R.id.lytGuestDonorDetails).visibility =
                    if (viewModel.guest) View.GONE else View.VISIBLE
            }
            // A different donor name combined with the stored user's own PAN clears the PAN field,
            // so the user's PAN is not sent for someone else.
            if (!storedUser.name.equals(viewModel.name, true) &&
                storedUser.pan.equals(viewModel.message, true)
            ) {
                findViewById<EditText>(R.id.eTxtDonorsPan).setText("")
            }
        }

        // viewModel.message keeps the full PAN while the field shows a masked form. Deleting one
        // character from a 10-character masked value leaves 9 characters, which is one fewer than
        // the message length and still contains "XXXX", so both the field and the message are
        // cleared. Text containing "XXXX" in any other case leaves the message untouched.
        findViewById<EditText>(R.id.eTxtDonorsPan).watchText {
            // editing the masked PAN clears it instead of storing the mask
            if (it.length + 1 == viewModel.message.length && it.contains("XXXX")) {
                findViewById<EditText>(R.id.eTxtDonorsPan).setText("")
                viewModel.message = ""
            } else if (!it.contains("XXXX")) {
                viewModel.message = it.trim()
            }
        }
        viewModel.causesVisible.observe(this@DonationsActivity, Observer {
            findViewById<RecyclerView>(R.id.recyclerDonationsCause).visibility =
                if (it) View.VISIBLE else View.GONE
        })

        // Tapping the cause title toggles the list through toggleVisibility, and the causesVisible
        // observer above shows or hides it.
        findViewById<TextView>(R.id.txtDonationCause).setOnClickListener {
            viewModel.toggleVisibility()
        }

        viewModel.success.observe(this@DonationsActivity, Observer {
            findViewById<MaterialButton>(R.id.btnProceed).isEnabled = it
        })

        // The PAN is required when the amount reaches the cause's panThreshold. Without a
        // threshold, the comparison is amount >= amount + 1, which is always false. With a
        // threshold of 2000 and an amount of 2500, a blank PAN stops here with an error.
        findViewById<MaterialButton>(R.id.btnProceed).setOnClickListener {
            if (viewModel.message.isBlank()) {
                with(viewModel.amount >= (viewModel.selectedCause?.panThreshold ?: (viewModel.amount + 1))) {
                    if (this) {
                        val title = getString(R.string.general_error_title)
                        val description = getString(R.string.validation_compulsory_pan_card)
                        ErrorBottomSheet(title, description, false)
                            .show(supportFragmentManager, "ErrorBSDialog")
                        return@setOnClickListener
                    }
                }
            }
            if (!(viewModel.message).isBlank()) {
                // A non-blank PAN must be five letters, four digits and one letter, for example
                // "ABCDE1234F", or the submit stops with a validation sheet.
                if (!Regex("[A-Za-z]{5}[0-9]{4}[A-Za-z]").matches(viewModel.message)) {
                    val title = getString(R.string.general_error_title)
                    val description = getString(R.string.validation_pan_card)
                    ErrorBottomSheet(title, description, false)
                        .show(supportFragmentManager, "ErrorBSDialog")
                    return@setOnClickListener
                }
            }
            FeatureGate.isEnabled()
            // The boolean after the tax-benefit flag is true when the entered name matches the
            // logged-in user's name, ignoring case. Mobile, email and country code are sent only
            // when getDetails is set and guest is false, and otherwise go as null.
            with(viewModel) {
                confirmDonationPayment(
                    DonationPaymentObject(
                        selectedCause?.id, facilityId, amount, name, message,
                        SessionStore.getUserId(this@DonationsActivity.context),
                        findViewById<CheckBox>(R.id.chkTaxBenefit).isChecked,
                        name.orEmpty().trim().equals(
                            SessionStore.getLoggedInUser(this@DonationsActivity.context).name,
                            true
                        ),
                        if (termsAgreed) {
                            findViewById<CheckBox>(R.id.chkIndianDonor).isChecked
                        } else {
                            null
                        }, paymentDetails.addressLine1,
                        paymentDetails.city, paymentDetails.district, paymentDetails.state,
                        paymentDetails.country, paymentDetails.pinCode,
                        if (getDetails && !guest) {
                            mobile
                        } else null,
                        if (getDetails && !guest) {
                            email
                        } else null,
                        if (getDetails && !guest) {
                            countryCode
                        } else null
                    )
                )
            }
        }

        // Runs after every observer is registered, so the causesResult states it produces all
        // reach the UI.
        viewModel.fetchCauses(facilityId)
        // The current paymentDetails are passed in for editing, and the edited address comes back
        // under request code 1002.
        findViewById<TextView>(R.id.txtDonorsAddress).setOnClickListener {
            startActivityForResult(EditAddressActivity.createIntent(context, viewModel.paymentDetails), 1002)
        }

        findViewById<CheckBox>(R.id.chkIndianDonor).setOnCheckedChangeListener { _, isChecked ->
            viewModel.consentGiven = isChecked
        }

        findViewById<CheckBox>(R.id.chkDonationTnC).setOnCheckedChangeListener { _, isChecked ->
            viewModel.policyAgreed = isChecked
        }

        // Tapping the checkbox both toggles it and opens the terms screen. The result for request
        // code 1000 then overwrites the checked state.
        findViewById<CheckBox>(R.id.chkDonationTnC).setOnClickListener {
            startActivityForResult(DonationTnCActivity.createIntent(context), 1000)
        }

        findViewById<TextView>(R.id.txtCountryCode).setOnClickListener {
            // The chosen dial code is written to both the label and viewModel.countryCode, which
            // is sent only for non-guest donors who were asked for details.
            CountryPickerSheet.newInstance(null) { country ->
                with(country.dialCode) {
                    findViewById<TextView>(R.id.txtCountryCode).text = this
                    viewModel.countryCode = this
                }
            }.show(supportFragmentManager, "donation")
        }

        findViewById<EditText>(R.id.eTxtDonorsEmail).watchText {
            viewModel.email = it.trim()
        }

        findViewById<EditText>(R.id.eTxtDonorsMobile).watchText {
            viewModel.mobile = it.trim()
        }

        // The name is prefilled before the PAN on purpose. setText fires the name watcher, which
        // clears mobile and email, and because the name matches the stored user it does not clear
        // the PAN that is filled next.
        val storedUser = SessionStore.getLoggedInUser(context)
        with(findViewById<EditText>(R.id.eTxtDonorsName)) {
            viewModel.name = storedUser.name
            setText(storedUser.name)
            setSelection(text.length)
        }
        storedUser.pan?.also {
            with(findViewById<EditText>(R.id.eTxtDonorsPan)) {
                // a full PAN is shown with its middle characters masked
                setText(
                    if (it.length == 10) it.replaceRange(3..7, "XXXXX")
                    else it
                )
                viewModel.message = it
                setSelection(text.length)
            }
        }

        // A stored address becomes the initial paymentDetails, and the request code 1002 result
        // can replace it.
        storedUser.address?.also {
            viewModel.paymentDetails = it
            with(findViewById<TextView>(R.id.txtDonorsAddress)) {
                text = it.toString()
            }
        }
    }

    /**
     * The Up arrow behaves like Back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                super.onOptionsItemSelected(item)
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // On RESULT_OK, isSuccess true opens the success screen and finishes, and false shows a
        // failure sheet. When data or the extra is missing, isSuccess is null or false and no
        // success screen opens.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            val isSuccess = data?.getBooleanExtra("isSuccess", false)
            val errorMessage = data?.getStringExtra("errorMessage")
            val transactionId = data?.getStringExtra("transactionId")

            if (isSuccess == true) {
                val intent =
                    LaunchConfig.intentFactory?.invoke(
                        context, Category.DONATION, getString(R.string.success_donation_title),
                        getString(R.string.donation_success, institution),
                        null, transactionId
                    )
                // The new intent carries the donated amount and clears the task, so Back cannot
                // return to the form.
                intent?.also { it.putExtra("donationAmount", viewModel.amount) }?.apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                }
                startActivity(intent)
                finish()
            } else if (isSuccess == false) {
                val title = getString(R.string.payment_failed)
                // When no error message is returned, the text falls back to the user-cancelled
                // wording.
                val description = errorMessage ?: getString(R.string.payment_failed_user_cancelled)
                errorDialog = ErrorBottomSheet(title, description, false)
                errorDialog.show(supportFragmentManager, "ErrorBSDialog")
            }
        } else if (requestCode == 1001 && resultCode == Activity.RESULT_CANCELED) {
            val title = getString(R.string.payment_failed)
            val description = getString(R.string.payment_failed_user_cancelled)
            errorDialog = ErrorBottomSheet(title, description, false)
            errorDialog.show(supportFragmentManager, "ErrorBSDialog")
        }

        // Any result from the terms screen sets policyAgreed and the checkbox, so only RESULT_OK
        // leaves it checked. Setting isChecked also fires the change listener, which writes the
        // same value.
        if (requestCode == 1000) {
            viewModel.policyAgreed = resultCode == Activity.RESULT_OK
            findViewById<CheckBox>(R.id.chkDonationTnC).apply {
                isChecked = (resultCode == Activity.RESULT_OK)
            }
        }

        // A returned address replaces both the label and viewModel.paymentDetails. A missing extra
        // leaves the previous address in place.
        if (resultCode == Activity.RESULT_OK && requestCode == 1002 && data != null) {
            data.getParcelableExtra<Address>("address")?.also {
                with(findViewById<TextView>(R.id.txtDonorsAddress)) {
                    text = it.toString()
                    viewModel.paymentDetails = it
                }
            }
        }
    }

    companion object {
        /**
         * The extra keys here must match the ones onCreate reads.
         */
        fun createIntent(
            context: Context, facilityId: Int?, institutionName: String?, indianOnly: Boolean,
            hasTnc: Boolean, getDetails: Boolean
        ) =
            Intent(context, DonationsActivity::class.java).apply {
                putExtra("facilityId", facilityId)
                putExtra("institutionName", institutionName)
                putExtra("indianOnly", indianOnly)
                putExtra("hasTnc", hasTnc)
                putExtra("getDetails", getDetails)
            }
    }
}
