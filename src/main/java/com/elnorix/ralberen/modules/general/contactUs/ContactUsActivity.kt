/*
 * Shows the institution's contact card from the data returned by SessionStore.getInstitutionData.
 * The name, address, phone and email each fill a TextView that is hidden when its value is null or
 * empty. Glide loads the banner image from filePath. Tapping the phone or email row builds a dial
 * or mailto intent from a fresh SessionStore read, and starts it only if an installed app can
 * handle it. Once built, the screen stays static and observes nothing.
 */
package com.elnorix.ralberen.modules.general.contactUs

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jainteerthmathura.myprayer.R
import ralberen.prefs.SessionStore
import ralberen.utils.DateUtils2

class ContactUsActivity : AppCompatActivity() {

    lateinit var context : Context

    companion object {

        /**
         * Builds a plain explicit intent with no extras, because the screen reads everything it
         * shows from SessionStore.
         */
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, ContactUsActivity::class.java)
            return intent
        }
    }

    /**
     * The toolbar's up arrow arrives as android.R.id.home and triggers back navigation. The call
     * still falls through to super, so the returned value comes from the base class.
     */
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
        setContentView(R.layout.contact_us_activity)
        context = this

        this.setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        val actionbar = this.supportActionBar

        actionbar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setHomeAsUpIndicator(R.drawable.general_back_arrow)
            }

        // The store is read once here to fill the views; the click handlers below read it again at
        // the moment of the tap.
        val sessionData = SessionStore.getInstitutionData(context)
        findViewById<TextView>(R.id.txtInstitutionName).apply {
            visibility = if(sessionData.companyName.isNullOrEmpty()) View.GONE else View.VISIBLE
            text = sessionData.companyName
        }

        findViewById<TextView>(R.id.txtAddressDetails).apply {
            visibility = if(sessionData.companyAddress.isNullOrEmpty()) View.GONE else View.VISIBLE
            text = sessionData.companyAddress
        }
        findViewById<TextView>(R.id.txtContactDetails).apply {
            visibility = if(sessionData.phoneNumber.isNullOrEmpty()) View.GONE else View.VISIBLE
            text = sessionData.phoneNumber
        }
        findViewById<TextView>(R.id.txtEmailId).apply {
            visibility = if(sessionData.email.isNullOrEmpty()) View.GONE else View.VISIBLE
            text = sessionData.email
        }
        // error_image replaces the banner when loading fails, and default_image shows until the
        // load finishes.
        val requestOptions = RequestOptions().error(R.drawable.error_image).placeholder(R.drawable.default_image)

        Glide.with(this)
                .load(sessionData.filePath)
                .apply(requestOptions)
                .into(findViewById<ImageView>(R.id.imgBanner))
        val profImage = findViewById<ImageView>(R.id.imgBanner)
        DateUtils2.addImageToZoomAnimation(profImage)

        findViewById<TextView>(R.id.txtContactDetails)
                .setOnClickListener {
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:${SessionStore.getInstitutionData(context).phoneNumber}")
                    // If no app resolves the intent, startActivity would throw
                    // ActivityNotFoundException; this check makes the tap do nothing instead.
                    if (intent.resolveActivity(context.packageManager) != null) {
                        startActivity(intent)
                    }
                }
        findViewById<TextView>(R.id.txtEmailId)
                .setOnClickListener {
                    val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                        data = Uri.parse("mailto:${SessionStore.getInstitutionData(context).email}") // only email apps should handle this
                    }
                    if (emailIntent.resolveActivity(context.packageManager) != null) {
                        startActivity(emailIntent)
                    }
                }



    }

}
