/*
 * Hosts a full-screen AdFragment in a layout holder and finishes when its close button is tapped.
 */
package com.elnorix.advertisements.module

import android.os.Bundle
import android.widget.ImageButton
import ralberen.ads.AdType
import ralberen.ads2.AdFragment
import ralberen.binding.AdLayouts
import ralberen.binding.ViewIds
import ralberen.app.BaseActivity

class AdActivity: BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(AdLayouts.ad_activity)

        findViewById<ImageButton>(ViewIds.iBtnClose).setOnClickListener {
            finish()
        }

        val transaction = supportFragmentManager.beginTransaction()
        // Uses replace, so any fragment already in the holder is removed before the ad fragment is
        // shown.
        transaction.replace(ViewIds.lytFragmentHolder, AdFragment.newInstance(AdType.FULLSCREEN, false))
        transaction.commit()
    }
}
