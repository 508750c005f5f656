/*
 * Receives colour frames from a ValueAnimator and pushes each onto a ThemeConfigDialog host; no
 * state is kept between frames.
 */
package ralberen

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import ralberen.colors.IdResources
import ralberen.theme.ThemeConfigDialog

/**
 * Applies an animated colour value: [kind] 0 sets the container background,
 * [kind] 1 sets the navigation bar colour of the host's activity.
 */
class ColorAnimatorListener(val kind : Int, val host : Any) : ValueAnimator.AnimatorUpdateListener
{
    override fun onAnimationUpdate(animation: ValueAnimator)
    {
        // Any kind other than 0 or 1 throws on the first frame, not at construction.
        when (kind) {
            0 -> onAnimationUpdate0(animation)
            1 -> onAnimationUpdate1(animation)
            else -> throw NullPointerException()
        }
    }

    private fun onAnimationUpdate1(animation : ValueAnimator)
    {
        // The animator must produce Int values, or this cast throws.
        val colorFrom = animation.animatedValue as Int
        // A host that is not a ThemeConfigDialog throws ClassCastException on every frame.
        host as ThemeConfigDialog
        // With no host activity or window, the frame is skipped.
        host.hostActivity()?.window?.navigationBarColor=colorFrom
    }

    private fun onAnimationUpdate0(animation : ValueAnimator)
    {
        val colorFrom = animation.animatedValue as Int
        host as ThemeConfigDialog
        host.findViewById<ConstraintLayout>(IdResources.container).setBackgroundColor(colorFrom)
    }
}
