/*
 * Opens one configured social-media link through an ACTION_VIEW intent, handled by whichever app
 * claims that URI. The index given by the about screen chooses the link. A click can only arrive
 * while its icon is visible, and the activity shows an icon only when its link is non-blank.
 */
package com.elnorix.ralberen.modules.general.aboutUs

import android.content.Intent
import android.net.Uri
import android.view.View
import ralberen.config.AppConfig

class AboutUsLinkListener(val index: Int, val activity: AboutUsActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Indices 0, 1 and 2 map to the Twitter, Facebook and YouTube links; any other index
        // throws.
        when (index) {
            0 -> {
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.twitterLink))
                )
            }
            1 -> {
                activity.activityContext.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.facebookLink)))
            }
            2 -> {
                activity.activityContext.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.youTubeLink)))
            }
            else -> throw NullPointerException()
        }
    }
}
