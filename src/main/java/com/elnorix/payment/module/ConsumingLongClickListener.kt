/*
 * Returns true for every long click, so each one counts as handled.
 */
package com.elnorix.payment.module

import android.view.View

object ConsumingLongClickListener : View.OnLongClickListener {
    override fun onLongClick(v: View?) = true
}
