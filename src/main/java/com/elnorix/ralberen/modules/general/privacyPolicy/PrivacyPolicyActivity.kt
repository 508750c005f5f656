/*
 * Shows either the privacy policy or the refund policy in a WebView, chosen by the boolean
 * "isPolicy" extra that createIntent puts on the intent. onCreate sets the title from that flag,
 * enables JavaScript, logs the view through AppConfig.settings and loads the matching page. A
 * LocaleWebViewClient subclass then keeps navigation on the two policy pages, hides progressPolicy
 * when a page finishes, and swaps the page for txtError when the main page fails.
 */
package com.elnorix.ralberen.modules.general.privacyPolicy

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.jainteerthmathura.myprayer.R
import kotlinx.android.synthetic.main.privacy_policy_activity.*
import ralberen.config.AppConfig
import ralberen.contact.LocaleWebViewClient

class PrivacyPolicyActivity : AppCompatActivity() {

    lateinit var context: Context

    companion object {
        /**
         * true opens the privacy policy and false the refund policy; the key must match the one
         * read in onCreate.
         */
        fun createIntent(context: Context, isPolicy: Boolean): Intent {
            return Intent(context, PrivacyPolicyActivity::class.java).apply {
                putExtra("isPolicy", isPolicy)
            }
        }
    }

    /**
     * The warning is silenced because JavaScript is switched on for the policy pages further down.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.privacy_policy_activity)
        context = this

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.general_back_arrow)

        // A missing extra reads as false, so an intent built without createIntent shows the refund
        // policy.
        val isPolicy = intent.getBooleanExtra("isPolicy", false)
        txtPolicyTitle.text = getString(
            if (isPolicy)
                R.string.activity_title_privacy_policy
            else
                R.string.activity_title_refund_policy
        )

        val settings = webViewPayment.settings
        settings.javaScriptEnabled = true

        val url:String
        if (isPolicy) {
            url = "https://temple.example/app/PrivacyPolicy.html"
            if (url.isNotEmpty()) {
                AppConfig.settings.logPrivacyPolicyView()
                webViewPayment.loadUrl(url)
            } else {
                progressPolicy.visibility = View.GONE
                txtError.visibility = View.VISIBLE
                txtError.text = getString(R.string.no_privacy_policy)
            }
        } else {
            url = "https://temple.example/app/RefundPolicy.html"
            if (url.isNotEmpty()) {
                AppConfig.settings.logRefundPolicyView()
                webViewPayment.loadUrl(url)
            } else {
                progressPolicy.visibility = View.GONE
                txtError.visibility = View.VISIBLE
                txtError.text = getString(R.string.no_refund_policy)
            }
        }

        webViewPayment.webViewClient = object : LocaleWebViewClient(context, application) {

            // Only the policy pages load inside this view; any other link is blocked
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Returning false lets the WebView load the link itself. Matching ignores case, so
                // ".../PRIVACYPOLICY.HTML" passes, but the same page with a query string or
                // "#section" fragment does not and is blocked. Each allowed navigation logs
                // another view.
                if (url.equals("https://temple.example/app/PrivacyPolicy.html", ignoreCase = true)) {
                    AppConfig.settings.logPrivacyPolicyView()
                    return false
                }
                if (url.equals("https://temple.example/app/RefundPolicy.html", ignoreCase = true)) {
                    AppConfig.settings.logRefundPolicyView()
                    return false
                }
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // This also runs for the blank page loaded after an error, so the spinner stays
                // hidden in that path.
                progressPolicy.visibility = View.GONE
            }

            // This is called for a failed request of any resource, not only the main page. Only a
            // main page failure hides the spinner, shows txtError and empties the view.
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // A null request counts as not the main frame, so a failed image or script leaves
                // the page and spinner as they are.
                if (request?.isForMainFrame != true) return
                progressPolicy.visibility = View.GONE
                txtError.visibility = View.VISIBLE
                // The view is emptied so the WebView's own error page does not stay visible under
                // txtError.
                webViewPayment.loadUrl("about:blank")
                webViewPayment.loadDataWithBaseURL(null, "", "text/html", "UTF-8", null)
                webViewPayment.invalidate()
            }
        }
    }

    /**
     * The toolbar's home arrow acts as back. The result still comes from super for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
