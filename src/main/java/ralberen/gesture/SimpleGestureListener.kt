package ralberen.gesture

import android.view.GestureDetector
import android.view.MotionEvent

/**
 * Gesture listener of the payment page: a long press is consumed (no text selection there); every
 * other gesture goes on to the page.
 */
class SimpleGestureListener : GestureDetector.SimpleOnGestureListener() {
    override fun onLongPress(e: MotionEvent) {}
}
