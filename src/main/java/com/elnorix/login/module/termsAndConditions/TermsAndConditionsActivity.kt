/*
 * Shows the terms text with a tappable policy URL and, according to the integer extra
 * "fromScreen", either accepts the terms through the view model, returns acceptance straight to
 * the caller, or only displays the text. The companion factory builds one intent for each of the
 * modes 1, 2 and 3. onCreate wires the views once and then reacts to acceptTermsResult. In mode 1
 * the screen stays open until an observed result carries data, then returns RESULT_OK with
 * "isAccepted" true.
 */
package com.elnorix.login.module.termsAndConditions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.button.MaterialButton
import ralberen.api3.ErrorCode
import ralberen.config.AppConfig
import ralberen.contact.ErrorBottomSheet
import ralberen.contact.LaunchConfig
import ralberen.logging.Logger
import ralberen.login.R
import ralberen.terms.TermsViewModel
import ralberen.utils.DateUtils2

class TermsAndConditionsActivity: AppCompatActivity() {

    lateinit var appContext : Context
    lateinit var viewModel: TermsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.terms_and_conditions_activity)
        appContext = this
        viewModel = ViewModelProviders.of(this).get(TermsViewModel::class.java)

        // mobileNumber stays null when the extra is absent and is passed on like that to
        // acceptTerms, while code falls back to an empty string.
        val mobileNumber = intent.getStringExtra("mobileNumber")
        val code = intent.getStringExtra("code") ?: ""

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.general_back_arrow)

        val termsString = SpannableString(getString(R.string.terms_and_conditions, AppConfig.settings.prepareAppName(), AppConfig.settings.prepareTrustName(), AppConfig.settings.preparePolicyUrl(),
            AppConfig.settings.prepareEmail()))

        // Finds where the policy URL starts in the formatted text so that only that substring
        // becomes clickable; a 30-character URL found at index 120 gives a span from 120 to 150.
        val termsStart = termsString.indexOf(AppConfig.settings.preparePolicyUrl())
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                // Tapping the URL starts whatever activity class LaunchConfig.serviceClass holds.
                startActivity(Intent(appContext, LaunchConfig.serviceClass))
            }
        }
        termsString.setSpan(clickableSpan, termsStart, termsStart + AppConfig.settings.preparePolicyUrl().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // LinkMovementMethod lets the ClickableSpan receive taps; without it the text still
        // renders but onClick never fires.
        findViewById<TextView>(R.id.txtTerms).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.txtTerms).text = termsString

        findViewById<CheckBox>(R.id.chkTerms).setOnCheckedChangeListener{_, isChecked ->
            findViewById<MaterialButton>(R.id.btnContinue).isEnabled = isChecked
        }

        findViewById<MaterialButton>(R.id.btnContinue).setOnClickListener{
            // Mode 1 hands the number and code to the view model and waits for the observer below;
            // mode 2 returns acceptance at once; any other value, including the -1 default for a
            // missing extra, makes the click do nothing.
            when (intent.getIntExtra("fromScreen", -1)) {
                1 -> {
                    viewModel.acceptTerms(mobileNumber, code)
                }

                2 -> {
                    setResult(RESULT_OK, Intent().apply { putExtra("isAccepted", true) })
                    finish()
                }
            }
        }

        // Mode 3 is read-only, with no checkbox and no button, so the user can only read and go
        // back; every other mode, a missing extra included, shows both.
        when (intent.getIntExtra("fromScreen", -1)) {
            3 -> {
                findViewById<MaterialButton>(R.id.btnContinue).visibility = View.GONE
                findViewById<CheckBox>(R.id.chkTerms).visibility = View.GONE
            }
            else -> {
                findViewById<MaterialButton>(R.id.btnContinue).visibility = View.VISIBLE
                findViewById<CheckBox>(R.id.chkTerms).visibility = View.VISIBLE
            }
        }

        // While loading, the button is swapped for the progress bar so it cannot be tapped again;
        // any result that is not loading swaps them back.
        viewModel.acceptTermsResult.observe(this) { res ->
            when {
                res.loading -> {
                    findViewById<MaterialButton>(R.id.btnContinue).visibility = View.GONE
                    findViewById<ProgressBar>(R.id.progressProceed).visibility = View.VISIBLE
                }
                else -> {
                    findViewById<ProgressBar>(R.id.progressProceed).visibility = View.GONE
                    findViewById<MaterialButton>(R.id.btnContinue).visibility = View.VISIBLE
                }
            }

            val err = res.error
            if (err != null) {
                // An UNAUTHORIZED code gets its own sheet built from the unauthorize_user and
                // login_mob_not_reg strings; every other error goes to DateUtils2.showError.
                if (err.code == ErrorCode.UNAUTHORIZED.value) {
                    val title = getString(R.string.unauthorize_user)
                    val desc = getString(R.string.login_mob_not_reg)
                    val dialog = ErrorBottomSheet(title, desc, false)
                    dialog.show(supportFragmentManager, "ErrorBSDialog")
                } else DateUtils2.showError(err, supportFragmentManager, appContext)
            } else {
                // Success needs non-null data; a result with neither error nor data only updates
                // the loading views and leaves the screen open.
                res.data?.let {
                    Logger.getInstance().log(Logger.LogLevel.Info, "TermsAndConditionsActivity", "obsTerms", "API success for accept terms & conditions")
                    setResult(RESULT_OK, Intent().apply { putExtra("isAccepted", true) })
                    finish()
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object Factory {

        /**
         * Mode 1: carries the mobile number and code that the continue button passes to
         * acceptTerms.
         */
        fun createVerificationIntent(context: Context, mobile: String, code: String): Intent {
            return Intent(context, TermsAndConditionsActivity::class.java).apply {
                putExtra("mobileNumber", mobile)
                putExtra("code", code)
                putExtra("fromScreen", 1)
            }
        }

        /**
         * Mode 2: continue returns RESULT_OK with isAccepted true and makes no view model call.
         */
        fun createAcceptedResultIntent(context: Context): Intent {
            return Intent(context, TermsAndConditionsActivity::class.java).apply {
                putExtra("fromScreen", 2)
            }
        }

        /**
         * Mode 3: view only, with the checkbox and continue button hidden.
         */
        fun createViewIntent(context: Context): Intent {
            return Intent(context, TermsAndConditionsActivity::class.java).apply {
                putExtra("fromScreen", 3)
            }
        }
    }
}
