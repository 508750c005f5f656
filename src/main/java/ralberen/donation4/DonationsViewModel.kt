/*
 * Holds the donation screen's form state, fetches the list of causes and sends the payment order
 * through DonationsRepository. Most setters store their value and then rerun updateSubmitEnabled,
 * so the submit flag follows the form without the screen asking for it. The causes result and the
 * payment result each land in their own LiveData.
 */
package ralberen.donation4

import android.app.Application
import android.util.Patterns
import ralberen.api3.ApiResult
import ralberen.config.AppConfig
import ralberen.donation3.CauseObject
import ralberen.donation3.DonationPaymentObject
import ralberen.donations2.DonationsRepository
import ralberen.hg.launch
import ralberen.logging.Logger
import ralberen.model.Address
import ralberen.model.InitiatePayment
import ralberen.livedata.AndroidViewModel
import ralberen.livedata.MutableLiveData
import ralberen.prefs.SessionStore
import ralberen.t.viewModelScope
import ralberen.tg.Dispatchers
import ralberen.util.Strings

class DonationsViewModel(application: Application) : AndroidViewModel(application) {

    private val donationService: DonationsRepository = DonationsRepository()

    val visibility = MutableLiveData<Boolean>()
    val success = MutableLiveData<Boolean>()
    val error = MutableLiveData<Boolean>()
    val submitEnabled = MutableLiveData<Boolean>()
    val causesResult = MutableLiveData<ApiResult<List<CauseObject>>>()
    val confirmResult = MutableLiveData<ApiResult<InitiatePayment>>()

    /** The name the activity uses for the payment order result. */
    val bookingResult get() = confirmResult

    /** Whether the list of causes shows (visibility: tapping the cause line toggles it, choosing a cause hides it). */
    val causesVisible get() = visibility

    /** Whether the screen shows the donation terms checkbox. */
    var hasTnc: Boolean = false

    /** The donor's mobile number (sent for a donor other than the user). */
    var mobile: String = ""


    /**
     * Choosing a cause or clearing it resets the amount to 0.0, which is below every minimum the
     * submit check accepts, so submit stays off until a new amount is entered. The reset also runs
     * amount's setter.
     */
    var selectedCause: CauseObject? = null
        set(value) {
            field = value
            amount = 0.0
            success.a(value != null)
            visibility.a(value == null)
            updateSubmitEnabled()
        }

    var amount: Double = 0.0
        set(value) {
            field = value
            error.a(value >= 1.0)
            updateSubmitEnabled()
        }

    var note: String? = null
        set(value) {
            field = value
            updateSubmitEnabled()
        }

    var message: String = ""
        set(value) {
            field = value
            updateSubmitEnabled()
        }

    var paymentDetails: Address = Address()
        set(value) {
            field = value
            updateSubmitEnabled()
        }

    var termsAgreed: Boolean = false
    var policyAgreed: Boolean = false
        set(value) {
            field = value
            updateSubmitEnabled()
        }

    var consentGiven: Boolean = false
    var privacyConsent: Boolean = false
        set(value) {
            field = value
            updateSubmitEnabled()
        }

    var guest: Boolean = true
        set(value) {
            field = value
            updateSubmitEnabled()
        }

    var email: String = ""
        set(value) {
            field = value
            updateSubmitEnabled()
        }

    var name: String = ""
        set(value) {
            field = value
            updateSubmitEnabled()
        }

    var countryCode: String = "+91"
        set(value) {
            field = value
            updateSubmitEnabled()
        }


    /**
     * This block must stay after the property declarations. The selectedCause setter reads all of
     * them through updateSubmitEnabled, and Kotlin runs initializers and init blocks in source
     * order.
     */
    init {
        selectedCause = null
        visibility.a(false)
    }

    fun confirmDonationPayment(payment: DonationPaymentObject) {
        Logger.getInstance().log(
            Logger.LogLevel.Info,
            "DonationsViewModel",
            "confirmDonationPayment",
            "API call: confirmPaymentForDonations"
        )
        Strings.setLoading(null, true, null, 5, confirmResult)
        viewModelScope.launch(Dispatchers.b) {
            confirmResult.a(donationService.confirmBooking(payment))
        }
    }

    fun getCauses(page: Int) {
        Logger.getInstance().log(
            Logger.LogLevel.Info,
            "DonationsViewModel",
            "getCauses",
            "API call: getCauses"
        )
        Strings.setLoading(null, true, null, 5, causesResult)
        viewModelScope.launch(Dispatchers.b) {
            causesResult.a(
                donationService.getCauseList(SessionStore.getUserId(getApplication<Application>()) ?: 0, page))
        }
    }

    fun fetchCauses(facilityId: Int) = getCauses(facilityId)

    fun toggleVisibility() {
        visibility.a(false); visibility.a(!(visibility.value ?: false))
    }

    /**
     * The name must be 5 to 15 characters long, so "Sam" fails. The country code must be
     * non-empty, and the email must be non-blank and match Android's Patterns.EMAIL_ADDRESS.
     */
    private fun isContactValid(): Boolean {
        AppConfig.settings.checkSetup()

        return name.isNotEmpty() && name.length in 5..15 && countryCode.isNotEmpty() &&
                !email.isBlank() &&
                Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Submit needs a cause, a non-empty message, an amount at or above the minimum, valid payment
     * details and the paired agreements. Unless guest is set, it also needs valid contact details.
     */
    private fun updateSubmitEnabled() {
        val cause = selectedCause
        val hasCause = cause != null

        val notePresent =
            !message.isNullOrEmpty()

        // A missing or non-positive minimum falls back to 1.0. With a cause minimum of 0, an
        // amount of 0.5 fails and 1.0 passes. With a minimum of 250, an amount of 200 fails.
        val minAmount = cause?.minAmount?.takeIf { it > 0 } ?: 1.0
        val amountValid = amount >= (minAmount)

        // Each flag only demands its companion when it is set
        val termsOk = !termsAgreed || policyAgreed
        val consentOk = !consentGiven || privacyConsent

        submitEnabled.a(
            hasCause && notePresent && amountValid && paymentDetails.isValid() &&
                    termsOk && consentOk && (guest || isContactValid()))
    }
}
