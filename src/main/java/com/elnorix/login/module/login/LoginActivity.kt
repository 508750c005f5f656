/*
 * Runs the phone-number login screen. It sizes a placeholder so the layout fills the screen,
 * collects a dial code and a mobile number, and on either login button runs a reCAPTCHA check
 * before asking LoginViewModel to verify the number. The verify-result LiveData drives everything
 * after that: it swaps the buttons for a progress bar while loading, shows error sheets for
 * specific codes, or routes to the terms, password or OTP screens. loginType and isOtpFlow are set
 * inside that observer and read later by openNextScreen, openOtpScreen and onActivityResult, so
 * those only make sense after a result has arrived.
 */
package com.elnorix.login.module.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import ralberen.safetynet.SafetyNet
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.elnorix.login.R
import com.elnorix.login.module.otp.OTPActivity
import com.elnorix.login.module.password.PasswordActivity
import com.elnorix.login.module.register.RegisterActivity
import com.elnorix.login.module.termsAndConditions.TermsAndConditionsActivity
import ralberen.account.AbstractLoginBinding
import ralberen.api3.ErrorCode
import ralberen.config.AppConfig
import ralberen.contact.ErrorBottomSheet
import ralberen.contact.LaunchConfig
import ralberen.country.CountryPickerSheet
import ralberen.extensions.hideKeyboard
import ralberen.extensions.showApiError
import ralberen.login2.LoginViewModel
import ralberen.prefs.SessionStore

class LoginActivity : AppCompatActivity() {

    private lateinit var viewModel: LoginViewModel
    private lateinit var binding: AbstractLoginBinding
    private lateinit var context: Context
    /**
     * Set from the second value of each verify result. A value of 1 sends openNextScreen to the
     * password screen and any other value sends it to OTP; it stays -1 until the first result
     * arrives.
     */
    private var loginType: Int = -1
    /**
     * Carries, across the round trip to the terms screen, whether the error that opened it was
     * 255, so onActivityResult can go straight to openOtpScreen.
     */
    private var isOtpFlow = false

    companion object {
        /**
         * A plain explicit intent with no extras; the screen gets everything else from its
         * ViewModel and the user.
         */
        fun createIntent(context: Context) = Intent(context, LoginActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this activity, so the ViewModel and its LiveData outlive configuration changes
        // and observers re-attach to the same values.
        viewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)

        binding = DataBindingUtil.setContentView(this, R.layout.login_activity)
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        context = this

        // Collapsing the placeholder first keeps it out of the parent's measured height used
        // below.
        findCachedView(R.id.viewPlaceHolder)!!.layoutParams.height = 0
        val viewLayoutParam = findCachedView(R.id.viewPlaceHolder)!!.layoutParams
        val height = SessionStore.getScreenHeight(context) ?: 0

        // Spare vertical space is the screen height minus the parent's natural height; for
        // example, 1920 - 1500 gives the placeholder 420 pixels.
        val diff = height - (findCachedView(R.id.lytParent) as RelativeLayout).measureHeight()

        // the configuration flags are read here, but the placeholder keeps the measured difference
        AppConfig.isRegisterEnabled()
        AppConfig.isPasswordLoginEnabled()
        AppConfig.isOtpLoginEnabled()

        viewLayoutParam.height = diff

        // Editing layoutParams in place does not trigger a layout pass, so requestLayout is needed
        // to apply the new height.
        findCachedView(R.id.viewPlaceHolder)!!.requestLayout()

        // The mobile field gets a 15-character LengthFilter appended after its existing filters,
        // so any filters set in the layout still apply.
        AppConfig.isCountryCodeEnabled()
        (findCachedView(R.id.eTxtMobileNumber) as TextInputEditText).filters =
            arrayOf(
                *(findCachedView(R.id.eTxtMobileNumber) as TextInputEditText).filters,
                InputFilter.LengthFilter(15)
            )
        // Both buttons follow one flag, so neither login path can start while the ViewModel
        // reports the input as not ready.
        viewModel.loginEnabled.observe(this, Observer { isEnabled ->
            (findCachedView(R.id.btnLogin) as Button).isEnabled = isEnabled
            (findCachedView(R.id.btnLoginPass) as Button).isEnabled = isEnabled
        })

        AppConfig.isCountryCodeEnabled()
        (findCachedView(R.id.tilCode) as TextInputLayout).visibility = View.VISIBLE
        (findCachedView(R.id.eTxtCode) as TextInputEditText).setText("+91")
        // viewModel.password holds the selected dial code and starts at the same value shown in
        // eTxtCode; the picker callback keeps the two in step.
        viewModel.password = "+91"

        (findCachedView(R.id.eTxtMobileNumber) as TextInputEditText)
            .setCompoundDrawablesWithIntrinsicBounds(0,
                0, 0, 0)

        (findCachedView(R.id.eTxtCode) as TextInputEditText).setOnClickListener {

            // The keyboard and focus are dropped before the sheet opens so the soft keyboard does
            // not cover it.
            hideKeyboard()
            (findCachedView(R.id.eTxtMobileNumber) as TextInputEditText).clearFocus()
            (findCachedView(R.id.eTxtCode) as TextInputEditText).clearFocus()
            // The callback updates both the ViewModel's password and the visible code, then clears
            // focus again in case a field regained it.
            val sheet = CountryPickerSheet.newInstance(
                R.style.CustomBottomSheetDialogTheme,
                { country ->
                    viewModel.password = (country.dialCode)
                    (findCachedView(R.id.eTxtCode) as TextInputEditText).setText(country.dialCode)
                    hideKeyboard()
                    (findCachedView(R.id.eTxtMobileNumber) as TextInputEditText).clearFocus()
                    (findCachedView(R.id.eTxtCode) as TextInputEditText).clearFocus()
                }
            )
            sheet.show(supportFragmentManager, "CountryPickerForLogin")
        }

        (findCachedView(R.id.btnLoginPass) as Button).setOnClickListener {
            // 1 is passed through verifyRecaptcha for the password path.
            verifyRecaptcha(1)
        }
        (findCachedView(R.id.btnLogin) as Button).setOnClickListener {
            // 2 is passed through verifyRecaptcha for the OTP path.
            verifyRecaptcha(2)
        }
        // Each emission pairs a resource state with a login type. The error text is hidden and the
        // keyboard closed first, so a stale message never shows next to the new state.
        viewModel.getVerifyResult().observe(this, Observer { result ->
            (findCachedView(R.id.txtError) as TextView).visibility = View.GONE
            hideKeyboard()
            loginType = result.second
            // While loading, the progress bar replaces both login buttons, which blocks a second
            // submission until the result settles.
            if (result.first.loading) {
                (findCachedView(R.id.btnLogin) as Button).visibility = View.GONE
                (findCachedView(R.id.btnLoginPass) as Button).visibility = View.GONE
                (findCachedView(R.id.progressVerifyMobile) as ProgressBar).visibility = View.VISIBLE
            } else {
                AppConfig.isOtpLoginEnabled()
                (findCachedView(R.id.btnLogin) as Button).visibility = View.VISIBLE
                AppConfig.isPasswordLoginEnabled()
                (findCachedView(R.id.btnLoginPass) as Button).visibility = View.VISIBLE
                (findCachedView(R.id.progressVerifyMobile) as ProgressBar).visibility = View.GONE
            }
            if (result.first.error != null) {
                // Reset on every error so a flag left by an earlier 255 cannot carry into a later
                // 248 round trip.
                isOtpFlow = false
                when (result.first.error!!.code) {
                    // Both codes open the terms screen with request code 101; the next screen is
                    // chosen in onActivityResult once it returns RESULT_OK.
                    255, 248 -> {
                        if (result.first.error!!.code == 255) {
                            isOtpFlow = true
                        }
                        startActivityForResult(
                            TermsAndConditionsActivity.createVerificationIntent(
                                context,
                                viewModel.obtainUserName(),
                                viewModel.obtainUserCode()
                            ), 101
                        )
                    }
                    // Goes straight to OTP, using the loginType just stored.
                    205 -> {
                        //Load OTP screen
                        openOtpScreen()
                        return@Observer
                    }
                    211 -> {
                        ErrorBottomSheet(
                            getString(R.string.general_error_title),
                            getString(R.string.login_access_denied),
                            false
                        ).show(
                            supportFragmentManager,
                            "ErrorBSDialog"
                        )
                        return@Observer
                    }
                    215 -> {
                        ErrorBottomSheet(
                            getString(R.string.general_error_title),
                            getString(R.string.login_invalid_membership),
                            false
                        ).show(
                            supportFragmentManager,
                            "ErrorBSDialog"
                        )
                        return@Observer
                    }
                    202 -> {
                        ErrorBottomSheet(
                            getString(R.string.general_error_title),
                            getString(R.string.login_deactivated),
                            false
                        ).show(
                            supportFragmentManager,
                            "ErrorBSDialog"
                        )
                        return@Observer
                    }
                    // Codes 243 and 244 prefer the server's message and fall back to a local
                    // string only when it is null.
                    243 -> {
                        ErrorBottomSheet(
                            getString(R.string.general_error_title),
                            result.first.error!!.message ?: getString(
                                R.string.account_blocked
                            ),
                            false
                        ).show(
                            supportFragmentManager,
                            "ErrorBSDialog"
                        )
                        return@Observer
                    }
                    244 -> {
                        ErrorBottomSheet(
                            getString(R.string.general_error_title),
                            result.first.error!!.message ?: getString(
                                R.string.token_not_matched
                            ),
                            false
                        ).show(
                            supportFragmentManager,
                            "ErrorBSDialog"
                        )
                        return@Observer
                    }
                    // Matches whatever numeric code ErrorCode.UNAUTHORIZED carries, compared
                    // through its value.
                    ErrorCode.UNAUTHORIZED.value -> {
                        ErrorBottomSheet(
                            getString(R.string.unauthorize_user),
                            getString(R.string.login_mob_not_reg),
                            false
                        ).show(
                            supportFragmentManager,
                            "ErrorBSDialog"
                        )
                        return@Observer
                    }
                    5 -> {
                        ErrorBottomSheet(
                            getString(R.string.general_error_title),
                            getString(R.string.login_otp_blocked_error),
                            false
                        ).show(
                            supportFragmentManager,
                            "ErrorBSDialog"
                        )
                        return@Observer
                    }
                    else -> {
                        // Any code not listed above is shown by the shared showApiError extension.
                        result.first.error!!.showApiError(
                            supportFragmentManager,
                            context
                        )
                        return@Observer
                    }
                }

            } else if (result.first.data != null) {
                // Must run before the field is cleared, because openNextScreen reads the mobile
                // number from eTxtMobileNumber.
                openNextScreen()
                (findCachedView(R.id.eTxtMobileNumber) as TextInputEditText).setText("")
            }
        })

        AppConfig.isRegisterEnabled()
        (findCachedView(R.id.txtRegister) as TextView).visibility = View.VISIBLE
        AppConfig.isPasswordLoginEnabled()
        (findCachedView(R.id.btnLoginPass) as Button).visibility = View.VISIBLE
        (findCachedView(R.id.txtRegister) as TextView).setOnClickListener {
            startActivity(RegisterActivity.createIntent(context))
        }

    }

    /**
     * Reads the trimmed mobile number from the field and the code from the ViewModel at call time,
     * so the field must still hold the number.
     */
    fun openOtpScreen(){
        startActivity(
            OTPActivity.createIntent(
                context = context,
                mobile = (findCachedView(R.id.eTxtMobileNumber) as TextInputEditText).text.toString().trim(),
                code = viewModel.obtainUserCode(),
                flag = loginType
            )
        )
    }

    fun openNextScreen(){
        startActivity(
            if (loginType == 1){
                PasswordActivity.newIntent(
                    context = context,
                    mobile = (findCachedView(R.id.eTxtMobileNumber) as TextInputEditText).text.toString().trim(),
                    code = viewModel.obtainUserCode(),
                    loginType = loginType
                )

            } else {
                OTPActivity.createIntent(
                    context = context,
                    mobile = (findCachedView(R.id.eTxtMobileNumber) as TextInputEditText).text.toString().trim(),
                    code = viewModel.obtainUserCode(),
                    flag = loginType
                )
            }
        )
    }

    /**
     * verificationType is forwarded as the countryCode argument of verifyMobile. Both listeners
     * are registered with this activity, so the Play services task drops them when the activity
     * stops, and failures go to ReCaptchaErrorListener.
     */
    private fun verifyRecaptcha(verificationType: Int) {
        SafetyNet.createClient(this).verifyWithRecaptcha(
            LaunchConfig.recaptchaAPIKey ?:""
        ).addOnSuccessListener(this) {
            val verdict = it.token
            // A null or empty token ends here silently: no request is sent and no error is shown.
            if (!it.token.isNullOrEmpty()) {
                viewModel.verifyMobile(
                    countryCode = verificationType,
                    token = verdict
                )
            }
        }.addOnFailureListener(this, ReCaptchaErrorListener);

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 101 from the terms screen is handled, and only with RESULT_OK; cancelling
        // leaves the user on this screen.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                // A 255 error continues to OTP, while a 248 error continues to the screen chosen
                // by loginType.
                if( isOtpFlow ){
                    openOtpScreen()
                } else {
                    openNextScreen()
                }
            }
        }
    }

    private fun View.measureHeight(): Int {
        // With UNSPECIFIED on both axes, the view reports its natural content height whatever the
        // screen size.
        measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        return measuredHeight
    }

    private val viewCache = HashMap<Int, View?>()
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        // A null lookup is stored but still counts as a miss, so ids missing from the layout are
        // looked up again on every call.
        if (view == null) {
            view = findViewById(id)
            viewCache[id] = view
        }
        return view
    }

}
