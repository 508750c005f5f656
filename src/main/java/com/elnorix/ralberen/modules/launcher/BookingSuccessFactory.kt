/*
 * Wraps BookingSuccessActivity.createIntent as a six-argument function object, so that
 * LaunchConfig.setIntentFactory can hold it and build that intent later.
 */
package com.elnorix.ralberen.modules.launcher

import android.content.Context
import android.content.Intent
import com.elnorix.ralberen.modules.dashboard.BookingSuccessActivity
import ralberen.config.Category

object BookingSuccessFactory : Function6<Context, Category?, String?, String?, String?, String?, Intent>
{
    override fun invoke(p1: Context, p2: Category?, p3: String?, p4: String?, p5: String?, p6: String?): Intent {
        return BookingSuccessActivity.createIntent(p1, p2, p3, p4, p5, p6)
    }
}
