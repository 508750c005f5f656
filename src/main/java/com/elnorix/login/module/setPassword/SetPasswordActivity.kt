/*
 * Runs the set-password step and sends the user into the app once the new password is accepted.
 * onCreate binds the layout to a SetPasswordViewModel, sizes a placeholder to fill leftover screen
 * height, and hands two Boolean LiveData streams to StateObserver instances that drive the submit
 * button and the mismatch message. The setPasswordResult observer toggles the submit button and
 * progress bar, shows a shared error display on failure, and on a Booking result marks the user
 * logged in and restarts the task at the launcher activity. Back leads to LoginActivity in a fresh
 * task rather than to the previous screen.
 */
package com.elnorix.login.module.setPassword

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
import com.elnorix.login.module.login.LoginActivity
import ralberen.account.NewPasswordBindingBase
import ralberen.binding2.Layouts
import ralberen.binding2.ViewIds
import ralberen.contact.LaunchConfig
import ralberen.databinding.DataBindingUtil
import ralberen.h9.Booking
import com.google.gson.JsonObject
import ralberen.livedata.Observer
import ralberen.password.SetPasswordViewModel
import ralberen.prefs.SessionStore
import ralberen.utils.DateUtils2
import ralberen.logging.Logger
import ralberen.lifecycle.ViewModelProviders
import ralberen.base.BaseActivity

class SetPasswordActivity : BaseActivity() {
    lateinit var binding: NewPasswordBindingBase
    lateinit var context: Context
    lateinit var viewModel: SetPasswordViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProviders.of(this).get(SetPasswordViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, Layouts.login_set_password_activity)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        context = this

        // Let the placeholder take up the screen height left over by the parent layout
        findViewById<View>(ViewIds.viewPlaceHolder).layoutParams.height = 0
        // This uses the same sizing as the password screen: a null screen height counts as 0, so a
        // 1920 screen with a 1200 parent gives 1920 - 1200 - 45 = 675.
        findViewById<View>(ViewIds.viewPlaceHolder).layoutParams.height =
            (SessionStore.screenHeight(context) ?: 0) - findViewById<RelativeLayout>(ViewIds.lytParent).apply {
                measure(0,0)
            }.measuredHeight - 45
        findViewById<View>(ViewIds.viewPlaceHolder).requestLayout()

        // The first argument picks the StateObserver branch: 0 toggles the submit button and 1
        // shows or hides the mismatch text.
        viewModel.passwordValid.observe(this, StateObserver(0, this))

        viewModel.passwordMismatch.observe(this, StateObserver(1, this))

        viewModel.setPasswordResult.observe(this, Observer {
            // Hiding txtPassError on each emission also clears any mismatch message shown by
            // StateObserver until passwordMismatch emits again.
            findViewById<TextView>(ViewIds.txtPassError).visibility = GONE
            DateUtils2.hideLoader(this)
            if (it.loading) {
                findViewById<Button>(ViewIds.btnSetPass).visibility = GONE
                findViewById<ProgressBar>(ViewIds.progressBar).visibility = VISIBLE
            }
            else {
                findViewById<ProgressBar>(ViewIds.progressBar).visibility = GONE
                findViewById<Button>(ViewIds.btnSetPass).visibility = VISIBLE
            }

            it.error?.run {
                DateUtils2.showError(this, supportFragmentManager, context)
            } ?: (it.data as Booking?)?.run {
                // The logged user ID comes from SessionStore, not from the response.
                Logger.getInstance().log(Logger.LogLevel.Info, "SetPasswordActivity", "obsResponse", "User ID - ${SessionStore.getUser(context).id}")
                findViewById<TextInputEditText>(ViewIds.eTxtNewPassword).setText("")
                findViewById<TextInputEditText>(ViewIds.eTxtConfirmPassword).setText("")

                SessionStore.setLoggedIn(context, true)
                // The tour flag changes only when the response is a JSON object and carries
                // "isTourVisible". Otherwise the stored value stays as it was.
                if (this is JsonObject) {
                    get("isTourVisible")?.let { isTourVisible ->
                        SessionStore.setTourVisible(context, isTourVisible.asBoolean)
                    }
                }

                startActivity(Intent(this@SetPasswordActivity, LaunchConfig.Launcher.activityClass).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                })
                this@SetPasswordActivity.finish()
            }
        })
    }

    /**
     * Back starts LoginActivity in a cleared task, so the user cannot return to the screens before
     * this one.
     */
    override fun onBackPressed() {
        startActivity(LoginActivity.createIntent(context).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
        finish()
    }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, SetPasswordActivity::class.java)
        }
    }
}
