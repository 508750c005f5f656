/*
 * Lets a user request a password reset for a mobile number. onCreate binds the layout to a
 * ForgotPassViewModel, sizes a spacer view, fills the view model from the intent extras and wires
 * a country picker for the code field. Two observers then drive the screen: formValid switches the
 * submit button on and off, and forgotPassResult swaps the button for a progress bar while
 * loading, shows an error message by code, or opens the OTP screen. The mobile number is kept in
 * the view model's email field and the dial code in its password field, and those same fields go
 * to OTPActivity.
 */
package com.elnorix.login.module.forgotPassword

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import com.elnorix.login.module.login.LoginActivity
import com.elnorix.login.module.otp.OTPActivity
import kotlinx.android.synthetic.main.login_forgot_pass_activity.*
import ralberen.account.AbstractForgotPasswordBinding
import ralberen.activity.BaseActivity
import ralberen.binding2.Layouts
import ralberen.binding2.Strings
import ralberen.binding2.Styles
import ralberen.config.AppConfig
import ralberen.contact.ErrorBottomSheet
import ralberen.country.CountryPickerSheet
import ralberen.databind.BindingUtil
import ralberen.prefs.SessionStore
import ralberen.forgotpass.ForgotPassViewModel
import ralberen.lifecycle.ViewModelLookup
import ralberen.livedata.DataObserver
import ralberen.utils.hideSoftKeyboard
import ralberen.utils.showApiError

class ForgotPassActivity : BaseActivity() {

    private lateinit var context: Context
    private lateinit var binding: AbstractForgotPasswordBinding
    private lateinit var viewModel: ForgotPassViewModel

    /**
     * Builds the intent that opens this screen with the given mobile number, code and login type
     */
    companion object {
        fun createIntent(context: Context,
                         mobile: String,
                         code: String,
                         loginType: Int):
                Intent {
            return Intent(context, ForgotPassActivity::class.java).apply {
                putExtra("mobileNumber", mobile)
                putExtra("code", code)
                putExtra("loginType", loginType)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelLookup.of(this).get(ForgotPassViewModel::class.java)
        binding = BindingUtil.setContentView(this, Layouts.login_forgot_pass_activity)
        binding.setLifecycleOwner(this)
        binding.setViewModel(viewModel)
        context = this
        // Placeholder takes the screen height left over by the form
        viewPlaceHolder.layoutParams.height = 0
        // A missing stored screen height falls back to 0.
        val screenHeight = SessionStore.getScreenHeight(context) ?: 0
        // Passing 0 for both specs means MeasureSpec UNSPECIFIED, so lytParent reports its natural
        // content height.
        lytParent.measure(0, 0)
        // The spacer takes whatever height is left; with a 1920 screen height and a 1200 measured
        // form it gets 1920 - 1200 - 45 = 675.
        viewPlaceHolder.layoutParams.height =
                screenHeight - lytParent.measuredHeight - 45
        viewPlaceHolder.requestLayout()
        // Managing the form auto validation to enable the submit button state
        viewModel.formValid.observe(this, DataObserver { formValid ->
            btnSubmit.isEnabled = formValid
        })
        // Mobile number, code, type - initializing the values from param
        viewModel.email = intent.getStringExtra("mobileNumber") ?: ""
        viewModel.password = intent.getStringExtra("code") ?: ""
        // Without a "loginType" extra the type is -1.
        viewModel.type = intent.getIntExtra("loginType", -1)
        // Adding filter to filter the maximum length of mobile number
        // plus appends to the existing filters, so they are kept and input is capped at the
        // configured length.
        eTxtMobile.filters = eTxtMobile.filters.plus(
                InputFilter.LengthFilter(AppConfig.settings.mobileNumberLength()))
        // The length is read null-safely so the cursor is only moved when the field has text.
        eTxtMobile.text?.length?.let {
            eTxtMobile.setSelection(it) //Setting cursor to end of text
        }
        AppConfig.settings.mobileNumberLength()
        tilCode.visibility = View.VISIBLE
        // Zeros clear the compound drawables on all four sides.
        eTxtMobile.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        // Tapping the code field opens the picker instead of the keyboard; the chosen dial code is
        // written to both the view model and the field, and focus is dropped again once the sheet
        // returns.
        eTxtCode.setOnClickListener {
            hideSoftKeyboard()
            eTxtMobile.clearFocus()
            eTxtCode.clearFocus()
            CountryPickerSheet.newInstance(Styles.CustomBottomSheetDialogTheme) { country ->
                viewModel.password = country.dialCode
                eTxtCode.setText(country.dialCode)
                hideSoftKeyboard()
                eTxtMobile.clearFocus()
                eTxtCode.clearFocus()
            }.show(supportFragmentManager, "CountryPickerForLogin")
        }
        // Observing the forgot password request result
        viewModel.forgotPassResult.observe(this, DataObserver { result ->
            txtPassError.visibility = View.GONE
            hideSoftKeyboard()
            // Show progress bar if loading is true
            if (result.loading) {
                btnSubmit.visibility = View.GONE
                progressBar.visibility = View.VISIBLE
            } else {
                progressBar.visibility = View.GONE
                btnSubmit.visibility = View.VISIBLE
            }
            // Copying error to a local lets the null check smart-cast it for the code lookup.
            val err = result.error
            if (err != null) {
                // Codes 208 and 5 get their own messages, and every other code goes to the general
                // API error display; the error is checked before data, so a result holding both is
                // treated as an error.
                when (err.code) {
                    208 -> {
                        // Mobile number not registered
                        ErrorBottomSheet(getString(Strings.general_error_title),
                                getString(Strings.login_mob_not_reg), false)
                                .show(supportFragmentManager, "ErrorBSDialog")
                    }
                    5 -> {
                        // OTP requests blocked
                        ErrorBottomSheet(getString(Strings.general_error_title),
                                getString(Strings.login_otp_blocked_error), false)
                                .show(supportFragmentManager, "ErrorBSDialog")
                    }
                    else -> {
                        err.showApiError(supportFragmentManager, context)
                    }
                }
            } else if (result.data != null) {
                // Navigate to OTP screen for verification
                startActivity(OTPActivity.createIntent(context,
                        viewModel.email,
                        viewModel.password,
                        viewModel.type))
                // This screen is finished after the OTP screen starts, so back from OTP does not
                // return here.
                finish()
                eTxtMobile.setText("")
            }
        })   // Back button
        // NEW_TASK together with CLEAR_TASK clears the whole task before LoginActivity starts, and
        // finish() also closes this screen directly.
        txtBack.setOnClickListener {
            startActivity(LoginActivity.createIntent(context).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
            finish()
        }

    }
}
