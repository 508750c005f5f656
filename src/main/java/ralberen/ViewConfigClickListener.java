/*
 * Click listener for the day and night mode buttons of a ThemeConfigDialog. Positions 0 and 1 each
 * set the dialog's isDayMode flag and call onModeChanged, then mark the chosen ImageButton
 * selected and the other unselected. Each also passes the other button's drawable to
 * DrawableTint.tint with ColorRes.app_gray, gives the chosen button a colour filter from the
 * current theme's accent colour, and calls refreshPreview along the way. Any other position throws
 * a NullPointerException.
 */
package ralberen;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;

import ralberen.colors.ColorRes;
import ralberen.colors.IdResources;
import ralberen.config2.DrawableTint;
import ralberen.kotlin.Intrinsics;
import ralberen.themeconfig.ThemeConfigDialog;

public final class ViewConfigClickListener implements View.OnClickListener {

    /**
     * 0 means day mode and 1 means night mode, as the branches in onClick show.
     */
    public final int position;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.position) {
            case 0:
                // Day mode chosen: select the day button and highlight it.
                ThemeConfigDialog dialog = (ThemeConfigDialog) this.target;

                // The flag is written before onModeChanged runs, so that call is made with the new
                // mode already stored on the dialog.
                dialog.isDayMode = true;
                ThemeConfigDialog.onModeChanged(dialog);

                ImageButton imageButton = (ImageButton) ((ThemeConfigDialog) this.target).findCachedView(IdResources.view_config_ib_day_mode);
                Intrinsics.a(imageButton, "view_config_ib_day_mode");
                imageButton.setSelected(true);
                imageButton = (ImageButton) ((ThemeConfigDialog) this.target).findCachedView(IdResources.view_config_ib_night_mode);
                Intrinsics.a(imageButton, "view_config_ib_night_mode");
                imageButton.setSelected(false);

                // In this branch the preview refreshes before the buttons are tinted, while the
                // night branch refreshes only after tinting.
                ThemeConfigDialog.refreshPreview((ThemeConfigDialog) this.target);

                ThemeConfigDialog current = (ThemeConfigDialog) this.target;

                // The unselected night button's drawable is passed to DrawableTint.tint with
                // ColorRes.app_gray.
                int i = ColorRes.app_gray;
                imageButton = (ImageButton) ((ThemeConfigDialog) this.target).findCachedView(IdResources.view_config_ib_night_mode);
                Intrinsics.a(imageButton, "view_config_ib_night_mode");
                DrawableTint.tint(i, imageButton.getDrawable());

                // The accentColor of getCurrentTheme's result is applied as a colour filter in
                // PorterDuff SRC_ATOP mode, which paints the colour only over the drawable's
                // non-transparent pixels, so a transparent background stays clear.
                i = ThemeConfigDialog.getCurrentTheme((ThemeConfigDialog) this.target).accentColor;
                imageButton = (ImageButton) ((ThemeConfigDialog) this.target).findCachedView(IdResources.view_config_ib_day_mode);
                Intrinsics.a(imageButton, "view_config_ib_day_mode");
                Drawable drawable = imageButton.getDrawable();
                // The filter is set on the drawable returned by getDrawable, so it changes that
                // button's image directly.
                drawable.setColorFilter(i, PorterDuff.Mode.SRC_ATOP);
                return;
            case 1:
                // Night mode chosen: select the night button and highlight it.
                dialog = (ThemeConfigDialog) this.target;

                dialog.isDayMode = false;
                ThemeConfigDialog.onModeChanged(dialog);

                imageButton = (ImageButton) ((ThemeConfigDialog) this.target).findCachedView(IdResources.view_config_ib_day_mode);
                Intrinsics.a(imageButton, "view_config_ib_day_mode");
                imageButton.setSelected(false);
                imageButton = (ImageButton) ((ThemeConfigDialog) this.target).findCachedView(IdResources.view_config_ib_night_mode);
                Intrinsics.a(imageButton, "view_config_ib_night_mode");
                imageButton.setSelected(true);

                i = ColorRes.app_gray;
                imageButton = (ImageButton) ((ThemeConfigDialog) this.target).findCachedView(IdResources.view_config_ib_day_mode);
                Intrinsics.a(imageButton, "view_config_ib_day_mode");
                DrawableTint.tint(i, imageButton.getDrawable());

                i = ThemeConfigDialog.getCurrentTheme((ThemeConfigDialog) this.target).accentColor;
                imageButton = (ImageButton) ((ThemeConfigDialog) this.target).findCachedView(IdResources.view_config_ib_night_mode);
                Intrinsics.a(imageButton, "view_config_ib_night_mode");
                drawable = imageButton.getDrawable();
                drawable.setColorFilter(i, PorterDuff.Mode.SRC_ATOP);

                // The refresh comes last here, after both buttons have their new colours.
                ThemeConfigDialog.refreshPreview((ThemeConfigDialog) this.target);

                current = (ThemeConfigDialog) this.target;
                return;
        }
        // Positions other than 0 and 1 reach this throw null, which raises a NullPointerException.
        throw null;
    }

    public ViewConfigClickListener(int i, Object obj) {
        this.position = i;
        this.target = obj;
    }
}
