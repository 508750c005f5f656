/*
 * Shows an about screen with an optional logo, the institution name from the saved session, a
 * fixed about text and a row of social-media icons. Which icons appear depends on which AppConfig
 * links are non-blank. Each icon gets an AboutUsLinkListener whose index picks the link to open.
 * The toolbar's up arrow goes back through onBackPressed.
 */
package com.elnorix.ralberen.modules.general.aboutUs

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.jainteerthmathura.myprayer.R
import ralberen.config.AppConfig
import ralberen.prefs.SessionStore

class AboutUsActivity : AppCompatActivity() {
    /**
     * Set at the start of onCreate, before anything reads it. Both the session lookup below and
     * AboutUsLinkListener use it, so reading it any earlier throws.
     */
    lateinit var activityContext: Context

    companion object {
        /**
         * Builds an explicit intent for callers to start this screen; it carries no extras.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, AboutUsActivity::class.java)
        }
    }

    /**
     * The home (up) arrow triggers back navigation, and the item is still passed on to the
     * superclass, whose return value is used.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.about_us_activity)
        activityContext = this

        // When AppConfig turns the logo off, it is set to GONE, so it takes no layout space rather
        // than only being hidden.
        findViewById<ImageView>(R.id.imgLogo).visibility =
            if (AppConfig.showInstitutionLogo) View.VISIBLE else View.GONE

        // Setup toolbar
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.general_back_arrow)

        // Display Institution Name
        findViewById<TextView>(R.id.txtInstitutionName).text =
            SessionStore.getSession(activityContext).institutionName

        // Display about us content
        findViewById<TextView>(R.id.txtAboutUs).text =
            getString(R.string.about_us)
        // setJustificationMode exists only from API 26, so older devices keep the default text
        // alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            findViewById<TextView>(R.id.txtAboutUs).setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD)
        }

        // Setup social media links
        findViewById<LinearLayout>(R.id.lytReachUs).visibility = if (
            (!AppConfig.twitterLink.isBlank())
            || (!AppConfig.facebookLink.isBlank())
            || (!AppConfig.youTubeLink.isBlank())
        ) View.VISIBLE else View.GONE
        // The row above shows if at least one link is set, and each icon follows only its own
        // link. For example, with only a Facebook link the row is visible and holds one icon.
        findViewById<ImageView>(R.id.imgTwitter).visibility = if (
            !AppConfig.twitterLink.isBlank()) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.imgFacebook).visibility = if (
            !AppConfig.facebookLink.isBlank()) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.imgYouTube).visibility = if(
            !AppConfig.youTubeLink.isBlank()) View.VISIBLE else View.GONE

        // This index selects the link in AboutUsLinkListener's when, with 0 for Twitter, 1 for
        // Facebook and 2 for YouTube, so the two must stay in step.
        findViewById<ImageView>(R.id.imgTwitter).setOnClickListener(
            AboutUsLinkListener(0, this))

        findViewById<ImageView>(R.id.imgFacebook).setOnClickListener(
            AboutUsLinkListener(1, this))

        findViewById<ImageView>(R.id.imgYouTube).setOnClickListener(
            AboutUsLinkListener(2, this))
    }
}
