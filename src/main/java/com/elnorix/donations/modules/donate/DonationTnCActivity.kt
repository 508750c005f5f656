/*
 * Shows a terms screen whose outcome goes back to the caller as an activity result: Continue
 * finishes with RESULT_OK, while the back key and the toolbar home item finish with
 * RESULT_CANCELED. The Continue button's enabled state follows the acceptance checkbox on each
 * change, so unticking the box disables Continue again.
 */
package com.elnorix.donations.modules.donate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.CheckBox
import androidx.appcompat.widget.Toolbar
import com.google.android.material.button.MaterialButton
import ralberen.donations3.DonationLayoutResources
import ralberen.donations3.DrawableResources
import ralberen.donations3.ResourceIds
import ralberen.y.m

class DonationTnCActivity : m() {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, DonationTnCActivity::class.java)
        }
    }

    /**
     * The home arrow is routed through onBackPressed so it also sets RESULT_CANCELED and finishes;
     * super is still called afterwards.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The result is set before finish so the caller receives it; super is not called, so back
     * handling here is only this cancel path.
     */
    override fun onBackPressed() {
        setResult(RESULT_CANCELED)
        finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(DonationLayoutResources.donation_tnc_activity)
        // Toolbar as action bar, with a back arrow as home indicator
        a(findViewById<Toolbar>(ResourceIds.toolbar))
        t()?.c(true)
        t()?.b(DrawableResources.general_back_arrow)

        findViewById<CheckBox>(ResourceIds.chkAcceptTnC).setOnCheckedChangeListener { buttonView, isChecked ->
            findViewById<MaterialButton>(ResourceIds.btnContinue).isEnabled = isChecked
        }
        findViewById<MaterialButton>(ResourceIds.btnContinue).setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }
    }

}
