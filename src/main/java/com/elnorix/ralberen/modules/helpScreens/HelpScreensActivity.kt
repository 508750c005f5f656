/*
 * Walks a first-time user through help pages in a ViewPager, with a title and description above
 * the pager that follow the selected page. The page-change listener swaps those texts and turns
 * the skip label into a finish label on the last page. Tapping that label, on any page, calls
 * SessionStore.logout and then opens the Dashboard as a fresh task.
 */
package com.elnorix.ralberen.modules.helpScreens

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.jainteerthmathura.myprayer.R
import com.elnorix.ralberen.modules.dashboard.Dashboard
import kotlinx.android.synthetic.main.help_screens_activity.*
import ralberen.help.HelpPagerAdapter
import ralberen.prefs.SessionStore

class HelpScreensActivity : AppCompatActivity() {

    lateinit var context: Context

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, HelpScreensActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.help_screens_activity)
        context = this

        // titles and descriptions are indexed by pager position, so the adapter must not offer
        // more than four pages or onPageSelected would go out of range.
        val titles = arrayOf(
            getString(R.string.help_screen_title1),
            getString(R.string.help_screen_title2),
            getString(R.string.help_screen_title3),
            getString(R.string.help_screen_title4)
        ).toList()

        val descriptions = arrayOf(
            getString(R.string.help_screen_desc1),
            getString(R.string.help_screen_desc2),
            getString(R.string.help_screen_desc3),
            getString(R.string.help_screen_desc4)
        ).toList()

        // Page 0 is filled here because the pager does not report a selection for the page it
        // starts on.
        txtTitle.text = titles[0]
        txtSubTitle.text = descriptions[0]

        viewPager.adapter = HelpPagerAdapter(supportFragmentManager)

        viewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Position 3, the fourth and last entry in the lists, shows the finish text. Every
            // other position shows skip.
            override fun onPageSelected(position: Int) {
                txtSkip.text =
                    getString(
                        if (position != 3)
                            R.string.help_screens_skip else R.string.help_screens_finish
                    )
                txtTitle.text = titles[position]
                txtSubTitle.text = descriptions[position]
            }
        })

        lytPageIndicator.setupWithViewPager(viewPager, true)

        // Help Screen Skip Button Click Event
        txtSkip.setOnClickListener {
            // Called with false before the Dashboard is opened.
            SessionStore.logout(context, false)
            val dashBd = Dashboard.createIntent(context)
            // Clearing the task makes the Dashboard the root, so back does not return to the help
            // pages.
            dashBd.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(dashBd)
            finish()
        }
    }
}
