/*
 * Runs the password step of login for a mobile number passed in as intent extras. onCreate binds
 * the layout to a ForgotPasswordViewModel, sizes a placeholder to fill leftover screen height,
 * copies the extras into the view model, then wires observers. The loginResult observer decides
 * the outcome: it swaps the proceed button for a progress bar while loading, turns error codes
 * into bottom sheets or the OTP screen, and on a Guest result saves the session and restarts the
 * task at the launcher activity. newIntent writes the three extra keys that onCreate reads.
 */
package com.elnorix.login.module.password

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.elnorix.login.module.forgotPassword.ForgotPassActivity
import com.elnorix.login.module.otp.OTPActivity
import ralberen.account.AbstractPasswordBinding
import ralberen.binding2.Layouts
import ralberen.binding2.Strings
import ralberen.binding2.ViewIds
import ralberen.contact.ErrorBottomSheet
import ralberen.contact.LaunchConfig
import ralberen.databinding.DataBindingUtil
import ralberen.password.PasswordViewModel as ForgotPasswordViewModel
import ralberen.livedata.Observer
import ralberen.model.Guest
import ralberen.prefs.PreferenceStore
import ralberen.prefs.SessionStore
import ralberen.utils.DateUtils2
import ralberen.logging.Logger
import ralberen.lifecycle.ViewModelProviders
import ralberen.base.BaseActivity

class PasswordActivity : BaseActivity() {
    lateinit var binding: AbstractPasswordBinding
    lateinit var context: Context
    lateinit var viewModel: ForgotPasswordViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(ForgotPasswordViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, Layouts.login_password_activity)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        context = this

        // Let the placeholder take up the screen height left over by the parent layout
        findViewById<View>(ViewIds.viewPlaceHolder).layoutParams.height = 0
        // measure(0,0) passes UNSPECIFIED specs, so the parent reports its natural height, and a
        // null screen height counts as 0. Example: a screen of 1920 and a parent of 1200 give 1920
        // - 1200 - 45 = 675.
        findViewById<View>(ViewIds.viewPlaceHolder).layoutParams.height =
            (SessionStore.screenHeight(context) ?: 0) - findViewById<RelativeLayout>(ViewIds.lytParent).apply {
                measure(0,0)
            }.measuredHeight - 45
        findViewById<View>(ViewIds.viewPlaceHolder).requestLayout()

        viewModel.proceedEnabled.observe(this, Observer {
            findViewById<Button>(ViewIds.btnProceed).isEnabled = it
        })

        // Missing extras fall back to an empty string and -1, and these keys must match the ones
        // newIntent writes.
        viewModel.mobile = intent.getStringExtra("mobileNumber") ?: ""
        viewModel.code = intent.getStringExtra("code") ?: ""
        viewModel.loginType = intent.getIntExtra("loginType", -1)

        // Every emission first hides the password error and the loader, then shows either the
        // progress bar or the proceed button, never both.
        viewModel.loginResult.observe(this, Observer {
            findViewById<TextView>(ViewIds.txtPassError).visibility = GONE
            DateUtils2.hideLoader(this)
            if (it.loading) {
                findViewById<Button>(ViewIds.btnProceed).visibility = GONE
                findViewById<ProgressBar>(ViewIds.progressBar).visibility = VISIBLE
            }
            else {
                findViewById<ProgressBar>(ViewIds.progressBar).visibility = GONE
                findViewById<Button>(ViewIds.btnProceed).visibility = VISIBLE
            }

            // The success branch after ?: runs only when error is null, because each error path
            // either shows a sheet, which yields Unit, or returns from the observer.
            it.error?.run {
                val sheet = when(code) {
                    5 -> {
                        ErrorBottomSheet(getString(Strings.general_error_title), getString(Strings.login_otp_blocked_error), false)
                    }
                    205 -> {
                        // Code 205 opens OTPActivity with the same mobile, code and login type
                        // instead of showing a sheet.
                        startActivity(OTPActivity.createIntent(context, viewModel.mobile, viewModel.code, viewModel.loginType))
                        return@Observer
                    }
                    206 -> {
                        ErrorBottomSheet(getString(Strings.general_error_title), getString(Strings.login_mob_not_reg), false)
                    }
                    401 -> {
                        ErrorBottomSheet(getString(Strings.general_error_title), getString(Strings.user_un_authorize), false)
                    }
                    243 -> {
                        // Code 243 prefers the server message and falls back to the
                        // account_blocked string.
                        ErrorBottomSheet(getString(Strings.general_error_title), message ?: getString(Strings.account_blocked), true, false)
                    }
                    else -> {
                        // Any other code uses the shared error display and skips the sheet below.
                        DateUtils2.showError(this, supportFragmentManager, context)
                        return@Observer
                    }
                }
                sheet.show(supportFragmentManager, "ErrorBSDialog")
            } ?:
            (it.data as Guest?)?.run {

                Logger.getInstance().log(Logger.LogLevel.Info, "PasswordActivity", "obsResponse", "User ID - $id")
                PreferenceStore.saveCredentials(context)
                findViewById<TextInputEditText>(ViewIds.eTxtPassword).setText("")

                SessionStore.setLoggedIn(context, true)
                // A missing tourVisible counts as true.
                SessionStore.setTourVisible(context, tourVisible ?: true)
                // Reads the Guest again from the LiveData's current value and stores an empty
                // Guest() if that value no longer holds one.
                val user = this@PasswordActivity.viewModel.loginResult.value?.data as Guest? ?: Guest()
                SessionStore.saveSession(context, user)

                // NEW_TASK with CLEAR_TASK empties the back stack, so Back cannot return to the
                // login screens.
                startActivity(Intent(this@PasswordActivity, LaunchConfig.Launcher.activityClass).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                })
                finish()
            }
        })

        findViewById<TextView>(ViewIds.txtForgotPass).setOnClickListener {
            startActivity(ForgotPassActivity.createIntent(context, viewModel.mobile, viewModel.code, viewModel.loginType))
        }
    }
    companion object {
        fun newIntent(context: Context, mobile: String, code: String, loginType: Int): Intent {
            return Intent(context, PasswordActivity::class.java).apply {
                putExtra("mobileNumber", mobile)
                putExtra("code", code)
                putExtra("loginType", loginType)
            }
        }
    }
}
