/*
 * Shorter name for the platform's SimpleOnGestureListener, usable wherever the original is.
 */
package ralberen.gesture

typealias SimpleGestureListener = android.view.GestureDetector.SimpleOnGestureListener
