/*
 * Posts a payment page into a WebView, watches its navigations for the return URL and turns that
 * URL's query into an activity result. onCreate loads the page, installs the page client and
 * blocks long-press and screenshots. PaymentWebClient catches the return URL and hands it to
 * handleReturnUrl, which reads Status, Response and TransactionId and then finishes. Backing out
 * goes through a confirmation sheet that returns RESULT_CANCELED, and the clipboard is overwritten
 * shortly after each text selection ends.
 */
package com.elnorix.payment.module

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.UrlQuerySanitizer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.ActionMode
import android.view.GestureDetector
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import ralberen.contact.ErrorBottomSheet
import ralberen.contact.LocaleWebViewClient
import ralberen.gesture.SimpleGestureListener
import ralberen.payment.R

class PaymentActivity : AppCompatActivity() {

    /**
     * Non-null only while a selection action mode is active, so only the first mode that starts
     * gets its menu replaced.
     */
    var actionMode: ActionMode? = null
    lateinit var appContext: Context
    lateinit var paymentUrl: String
    lateinit var returnUrl: String
    /**
     * Reassigned on every back press; the negative action dismisses the sheet stored here.
     */
    lateinit var errorDialog: ErrorBottomSheet

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payment_activity)
        appContext = this

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.general_back_arrow)

        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)

        // Missing extras become empty strings, since createIntent accepts null URLs.
        paymentUrl = intent.getStringExtra("paymentUrl") ?: ""
        returnUrl = intent.getStringExtra("returnUrl") ?: ""
        findViewById<WebView>(R.id.webViewPayment).settings.javaScriptEnabled = true
        // The long press is consumed and disabled so the WebView's own long-press handling, such
        // as starting a text selection, does not run.
        findViewById<WebView>(R.id.webViewPayment).setOnLongClickListener(ConsumingLongClickListener)
        findViewById<WebView>(R.id.webViewPayment).isLongClickable = false
        val gestureDetector = GestureDetector(appContext, SimpleGestureListener())
        findViewById<WebView>(R.id.webViewPayment).setOnTouchListener(GestureTouchListener(gestureDetector))
        findViewById<WebView>(R.id.webViewPayment).webChromeClient = WebChromeClient()
        findViewById<WebView>(R.id.webViewPayment).webViewClient = PaymentPageClient()
        // The query becomes a POST body: "pay?a=1&b=2" posts "a=1&b=2" to "pay"; without a "?" the
        // whole URL is the target and the body is empty.
        findViewById<WebView>(R.id.webViewPayment).postUrl(paymentUrl.substringBefore("?"), paymentUrl.substringAfter("?", "").toByteArray())

        val title = getString(R.string.payment_note_title)
        val desc = getString(R.string.payment_note_desc)

        ErrorBottomSheet(title, desc, false).show(supportFragmentManager, "ErrorBSDialog")
    }

    /**
     * Hides the progress bar whenever a page finishes loading.
     */
    inner class PaymentPageClient: PaymentWebClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            findViewById<ProgressBar>(R.id.progressPayment).visibility = View.GONE
        }
    }

    open inner class PaymentWebClient : LocaleWebViewClient(appContext, application) {

        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) request.url.toString() else ""
            if (url.contains(returnUrl)) {
                handleReturnUrl(url)
                return true
            }

            return false
        }

        @SuppressWarnings("deprecation")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (url.contains(returnUrl)) {
                handleReturnUrl(url)
                return true
            }

            return false
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            // Only main-frame failures replace the page and a failing sub-resource is ignored,
            // while a null request still counts as main frame.
            if (request?.isForMainFrame == false) return
            findViewById<ProgressBar>(R.id.progressPayment).visibility = View.GONE
            findViewById<TextView>(R.id.txtError).visibility = View.VISIBLE
            // Clears the half-loaded page so only the error text stays visible.
            findViewById<WebView>(R.id.webViewPayment).loadUrl("about:blank")
            findViewById<WebView>(R.id.webViewPayment).loadDataWithBaseURL(null, "", "text/html", "UTF-8", null);
            findViewById<WebView>(R.id.webViewPayment).invalidate();
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActionModeStarted(mode: ActionMode?) {
        if (actionMode == null) {
            this.actionMode = mode
            val menu = mode?.menu
            menu?.clear() // clear existing buttons
            // Fills the cleared menu with text_selection_menu.
            mode?.menuInflater?.inflate(R.menu.text_selection_menu, menu)
        }
        super.onActionModeStarted(mode)
    }

    override fun onActionModeFinished(mode: ActionMode?) {
        super.onActionModeFinished(mode)
        actionMode = null

        // Overwrite whatever was copied with a masked placeholder
        Handler().postDelayed({
            // Runs 500 ms after the mode ends, on the Handler's thread, so anything copied from
            // the selection is replaced.
            val clipboard = ContextCompat.getSystemService(this, ClipboardManager::class.java)
            val clip = ClipData.newPlainText("label", "xxxx-xxxx-xxxx-xxxx")
            clipboard?.setPrimaryClip(clip)
        }, 500)
    }

    fun handleReturnUrl(url: String) {
        val sanitizer = UrlQuerySanitizer()
        // No parameter names are registered, so without this getValue would return null for
        // Status, Response and TransactionId.
        sanitizer.allowUnregisteredParamaters = true
        sanitizer.parseUrl(url)
        // A query of "Status=200&Response=Payment_done&TransactionId=T1" gives isSuccess true,
        // errorMessage "Payment done" and transactionId "T1"; any other or missing Status gives
        // isSuccess false.
        val status: String? = sanitizer.getValue("Status")
        var message: String = sanitizer.getValue("Response") ?: ""
        message = message.replace("_", " ")
        val transactionId: String? = sanitizer.getValue("TransactionId")

        val resultIntent = if (status == "200")
            Intent().apply {
                this.putExtra("isSuccess", true)
            }
        else
            Intent().apply {
                this.putExtra("isSuccess", false)
            }

        resultIntent.putExtra("errorMessage", message)
        resultIntent.putExtra("transactionId", transactionId)
        // Success and failure both return RESULT_OK, so callers must read isSuccess;
        // RESULT_CANCELED comes only from the back confirmation.
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Back, including the toolbar up arrow, never leaves directly: it shows a sheet whose positive
     * action cancels and finishes and whose negative action dismisses it.
     */
    override fun onBackPressed() {

        val title = getString(R.string.payment_cancel_title)
        val desc = getString(R.string.payment_cancel_desc)
        val positiveText = getString(R.string.payment_cancel_btn_positive)
        val negativeText = getString(R.string.payment_cancel_btn_negative)

        fun onNegativeAction(){
            errorDialog.dismiss()
        }

        fun onPositiveAction(){
            setResult(RESULT_CANCELED, Intent())
            // Calls the inherited back handling rather than this override, so the sheet is not
            // shown again.
            super.onBackPressed()
        }

        errorDialog = ErrorBottomSheet(title, desc, false, false, true, positiveText, negativeText, { onNegativeAction() }, { onPositiveAction() })
        errorDialog.show(supportFragmentManager, "ErrorBSDialog")
    }

    companion object Factory {

        fun createIntent(context: Context, paymentUrl: String?, returnUrl: String?): Intent {
            return Intent(context, PaymentActivity::class.java).apply {
                this.putExtra("paymentUrl", paymentUrl)
                this.putExtra("returnUrl", returnUrl)
            }
        }

        /** The intent the summaries start for result; the company name and amount are not shown. */
        fun create(context: Context, paymentUrl: String?, returnUrl: String?, companyName: String? = null, amount: String? = null): Intent =
            createIntent(context, paymentUrl, returnUrl)
    }
}
