/*
 * Collects a feedback form (subject, message and star rating) into FeedbackViewModel fields as the
 * user edits them, and sends it when the submit button calls submitFeedback. The view model drives
 * the screen through two LiveData streams. submitEnabled toggles the button. submitResult swaps
 * the button for a progress bar while loading, then shows either an error via DateUtils2.showError
 * or a success ErrorBottomSheet. The institution name and banner image are read from SessionStore.
 */
package com.elnorix.ralberen.modules.general.feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.jainteerthmathura.myprayer.R
import ralberen.contact.ErrorBottomSheet
import ralberen.feedback.FeedbackCloseAction
import ralberen.feedback.FeedbackViewModel
import ralberen.prefs.SessionStore
import ralberen.utils.DateUtils2
import ralberen.utils.DateUtils2.afterTextChanged

class FeedbackActivity : AppCompatActivity() {

    lateinit var context : Context
    lateinit var viewModel : FeedbackViewModel

    /** Holds the screen that the success sheet's close action finishes. */
    class ResultHandler(@JvmField val `this$0`: FeedbackActivity)

     companion object {

         fun createIntent(context: Context): Intent {
              val intent = Intent(context, FeedbackActivity::class.java)
               return intent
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.feedback_activity)
        context = this
        viewModel = ViewModelProviders.of(this).get(FeedbackViewModel::class.java)
        this.setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        val actionbar = this.supportActionBar
         actionbar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.general_back_arrow)
           }
         // Each edit stores the trimmed text, so "  Great app " is kept as "Great app"; leading
         // and trailing whitespace never reaches the view model.
         findViewById<TextInputEditText>(R.id.eTxtTitle)
            .afterTextChanged {
            viewModel.subject = it.trim()
           }
        findViewById<TextInputEditText>(R.id.eTxtDesc)
            .afterTextChanged {
            viewModel.message = it.trim()
           }
        val sessionData = SessionStore.getInstitutionData(context)
        // The name view stays visible even when companyName is null or empty, because no
        // visibility rule is applied here.
        findViewById<TextView>(R.id.txtInstitutionName).apply {
            text = sessionData.companyName
           }
        Glide.with(this)
            .load(sessionData.filePath)
            .apply(RequestOptions().error(R.drawable.error_image).placeholder(R.drawable.default_image))
            .into(findViewById<ImageView>(R.id.imgBanner))
        val profImage = findViewById<ImageView>(R.id.imgBanner)
         DateUtils2.addImageToZoomAnimation(profImage)



        // Runs for each emission. The button is hidden during loading, so submitFeedback cannot be
        // tapped again from the UI while a request is in flight.
        viewModel.submitResult.observe(this, Observer {
            if(it.loading) {
                findViewById<MaterialButton>(R.id.btnSubmit).visibility = View.GONE
                findViewById<ProgressBar>(R.id.progressFeedback).visibility = View.VISIBLE
            }else {
                findViewById<ProgressBar>(R.id.progressFeedback).visibility = View.GONE
                findViewById<MaterialButton>(R.id.btnSubmit).visibility = View.VISIBLE
            }
            val error = it.error
            if (error != null) {
                DateUtils2.showError(
                    error,
                    supportFragmentManager,
                    context
                )
            } else if (it.data != null) {
                // The shared ErrorBottomSheet serves as the success sheet by hiding its error icon
                // and error text. Its close action receives a ResultHandler wrapping this
                // activity.
                val errorBottomSheetFragment  = ErrorBottomSheet(
                    getString(R.string.feedback_success_title),
                    getString(R.string.feedback_success_desc),
                    isErrIcShow = false,
                    isErrTxtShow = false,
                    closeAction = FeedbackCloseAction(ResultHandler(this))

                )
                errorBottomSheetFragment.show(
                    supportFragmentManager,
                    "ErrorBSDialog"
                )
            }
        })

        // Whether the button is enabled comes entirely from the view model's submitEnabled value;
        // this screen makes no checks of its own.
        viewModel.submitEnabled
            .observe(this) {
                findViewById<MaterialButton>(R.id.btnSubmit).isEnabled = it
            }

        // The Float rating is widened to Double, so 3.5f becomes 3.5. amount is updated only by
        // this listener, when the user changes the rating.
        findViewById<RatingBar>(R.id.feedbackRating)
            .setOnRatingBarChangeListener { _, rating, _ ->
                viewModel.amount = rating.toDouble()
            }
        findViewById<MaterialButton>(R.id.btnSubmit)
            .setOnClickListener {
                viewModel.submitFeedback()
            }
        }
}
