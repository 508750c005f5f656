/*
 * Runs the one-time-code entry screen. It reads three extras into the view model and sizes a
 * placeholder view. It then watches two results, verification and resend, and starts the view
 * model's timer. Each result switches between a progress bar and the buttons. Known error codes
 * open an ErrorBottomSheet, and any other error goes to handleError. A verification result saves
 * credentials and the guest. When attempts is 1 it then opens SetPasswordActivity; otherwise it
 * clears the task and opens LaunchConfig.activityClass. createIntent writes the same extra keys
 * that onCreate reads.
 */
package com.elnorix.login.module.otp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.elnorix.login.module.setPassword.SetPasswordActivity
import ralberen.account.AbstractOtpBinding
import ralberen.binding2.R
import ralberen.config.AppConfig
import ralberen.config.OtpChannel
import ralberen.contact.ErrorBottomSheet
import ralberen.contact.LaunchConfig
import ralberen.logging.Logger
import ralberen.model.Guest
import ralberen.otp.OtpViewModel as OTPViewModel
import ralberen.prefs.PreferenceStore
import ralberen.prefs.SessionStore
import ralberen.util.handleError
import ralberen.util.hideKeyboard

class OTPActivity : AppCompatActivity() {

    private lateinit var viewModel:OTPViewModel
    private lateinit var binding:AbstractOtpBinding
    /**
     * Holds this activity itself, assigned in onCreate, so the observer lambdas can pass it to the
     * stores and handleError.
     */
    private lateinit var context: Context


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this)[OTPViewModel::class.java]
        binding = DataBindingUtil.setContentView(this, R.layout.login_otp_activity)
        binding.setLifecycleOwner(this)
        binding.setViewModel(viewModel)
        context = this
        // Worked example for the formula below: a stored height of 1200, a form of 900, a progress
        // bar of 48 and a resend link of 40 give 1200 - 900 + 48 + 40 - 20 = 368. A null stored
        // height counts as 0.
        binding.viewPlaceHolder.layoutParams.height = 0
        // Placeholder height: stored height minus the form, plus the progress bar and resend link, minus a margin
        binding.viewPlaceHolder.layoutParams.height = (SessionStore.getStatusBarHeight(context) ?: 0)-binding.lytParent.measureHeight()+binding.progressBar.measureHeight()+binding.txtResendOtp.measureHeight()-20
        binding.viewPlaceHolder.requestLayout()

        // The when covers EMAIL, SMS and BOTH with no else branch, so a new OtpChannel value would
        // have to be added here and in the resend observer.
        binding.otpTitle.text = getString(
            when(AppConfig.otpChannel) {
                OtpChannel.EMAIL -> R.string.otp_activity_title_email
                OtpChannel.SMS -> R.string.otp_activity_title_sms
                OtpChannel.BOTH -> R.string.otp_activity_title_both
            }
        )

        // Missing extras fall back to an empty string or -1. An attempts value of -1 takes the
        // launch-activity branch of the verify observer.
        viewModel.otp = intent.getStringExtra("mobileNumber") ?: ""
        viewModel.attempts = intent.getIntExtra("loginType", -1)
        viewModel.userId = intent.getStringExtra("code") ?: ""

        // Every emission first hides the error text and the keyboard, so a stale message never
        // stays beside a new state.
        viewModel.verifyResult.observe(this) {
            binding.txtError.visibility = View.GONE
            hideKeyboard(this)
            if (it.isLoading) {
                binding.btnVerifyOtp.visibility = View.GONE
                binding.txtResendOtp.visibility = View.GONE
                binding.progressBar.visibility = View.VISIBLE
            } else {
                binding.progressBar.visibility = View.GONE
                binding.btnVerifyOtp.visibility = View.VISIBLE
                binding.txtResendOtp.visibility = View.VISIBLE
            }
            if (it.error != null) {
                // Codes 209 and 210 map to the invalid and expired messages. Code 243 prefers the
                // server's message. Any other code is passed to handleError, and return@observe
                // skips the show call below.
                val bottomSheetDialog = when(it.error!!.code) {
                    209 -> ErrorBottomSheet(
                        getString(R.string.general_error_title),
                        getString(R.string.otp_invalid_otp),
                        false
                    )
                    210 -> {
                        ErrorBottomSheet(
                            getString(R.string.general_error_title),
                            getString(R.string.otp_expired_otp),
                            false
                        )
                    }
                    243 -> {
                        ErrorBottomSheet(getString(R.string.general_error_title),
                            it.error?.message ?: getString(R.string.account_blocked),
                            true,
                            false)
                    }
                    else -> {
                        handleError(it.error!!,
                            supportFragmentManager,
                            context)
                        return@observe
                    }
                }
                bottomSheetDialog.show(supportFragmentManager, "ErrorBSDialog")
            } else {
                // Success needs a null error and a non-null result. A loading emission with
                // neither set changes only the visibility.
                if (it.result != null) {
                    PreferenceStore.saveCredentials(context)
                    binding.eTxtOtp.setText("")
                    // Reads the guest from the LiveData's current value, not from it, and falls
                    // back to an empty Guest if that value holds no result.
                    SessionStore.saveGuest(context, viewModel.verifyResult.value?.result ?: Guest())
                    if(viewModel.attempts == 1) {
                        // This branch does not call finish, so this screen stays on the back stack
                        // beneath the password screen.
                        startActivity(SetPasswordActivity.newIntent(context))
                    } else {
                        Logger.getInstance().log(Logger.LogLevel.Info, "OTPActivity", "obsResponse", "User ID - ${it.result.userId}")
                        SessionStore.setVerified(context, true)
                        SessionStore.setUserVerified(context, it.result.verified ?: true)
                        startActivity(Intent(this, LaunchConfig.activityClass).apply {
                            // CLEAR_TASK together with NEW_TASK empties the existing task, so Back
                            // cannot return to the code entry.
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        })
                        finish()
                    }
                }
            }

        }

        // Also clears the typed code. It uses the separate progressResend indicator, so the verify
        // button's visibility is left alone here.
        viewModel.resendResult.observe(this) {
            binding.txtError.visibility = View.GONE
            binding.eTxtOtp.setText("")
            hideKeyboard(this)
            if (it.isLoading) {
                binding.txtResendOtp.visibility = View.GONE
                binding.progressResend.visibility = View.VISIBLE
            } else {
                binding.progressResend.visibility = View.GONE
                binding.txtResendOtp.visibility = View.VISIBLE
            }
            if (it.error != null) {
                // Code 208 reuses the invalid-code message and code 5 reports too many requests.
                // Other codes go to handleError, as in the verify observer.
                val bottomSheetDialog = when (it.error!!.code) {
                    208 -> ErrorBottomSheet(
                        getString(R.string.general_error_title),
                        getString(R.string.otp_invalid_otp),
                        false
                    )
                    5 -> ErrorBottomSheet(getString(R.string.general_error_title),
                        getString(R.string.otp_requests_exceeded),
                        true,
                        false)
                    else -> {
                        handleError(it.error!!,
                            supportFragmentManager,
                            context)
                        return@observe
                    }
                }
                bottomSheetDialog.show(supportFragmentManager, "ErrorBSDialog")
            } else {
                if (it.result != null) {
                    // A successful resend replaces the title with a sent-again message for the
                    // configured channel.
                    binding.otpTitle.text = getString(
                        when (AppConfig.otpChannel) {
                            OtpChannel.EMAIL -> R.string.otp_resend_success_email
                            OtpChannel.SMS -> R.string.otp_resend_success_sms
                            OtpChannel.BOTH -> R.string.otp_resend_success_both
                        }
                    )
                }
            }
        }
        // Called after both observers are registered, so no emission is handled before the views
        // are wired.
        viewModel.startTimer()
    }

    companion object {
        /**
         * The mobile value is read back as viewModel.otp, code as userId and flag as attempts. A
         * flag of 1 leads to SetPasswordActivity after verification.
         */
        fun createIntent(context: Context,
                         mobile: String,
                         code:String,
                         flag:Int): Intent {
            return Intent(context, OTPActivity::class.java).apply {
                putExtra("mobileNumber", mobile)
                putExtra("code", code)
                putExtra("loginType", flag)
            }
        }

    }

    fun View.measureHeight():Int{
        // A spec of 0 in both directions means UNSPECIFIED with size 0, so measuredHeight is the
        // view's natural height whatever its parent allows.
        this.measure(0,0)
        return this.measuredHeight
    }
}
