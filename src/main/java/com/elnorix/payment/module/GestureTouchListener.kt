/*
 * Passes each touch to a GestureDetector and reports it consumed only when the detector handled
 * it.
 */
package com.elnorix.payment.module

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class GestureTouchListener(private val detector: GestureDetector) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent) = detector.onTouchEvent(event)
}
