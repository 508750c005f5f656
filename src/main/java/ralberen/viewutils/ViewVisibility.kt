package ralberen.viewutils

import android.view.View

/**
 * Hides the view (INVISIBLE, keeping its space) when [beInvisible] holds, else shows it. Called
 * bare, it shows the view: the ad screens call it so on the views they start with.
 */
fun View.beInvisibleIf(beInvisible: Boolean = false) {
    visibility = if (beInvisible) View.INVISIBLE else View.VISIBLE
}
