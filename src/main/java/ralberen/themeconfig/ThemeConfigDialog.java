package ralberen.themeconfig;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import ralberen.ColorAnimatorListener;
import ralberen.PositionClickListener;
import ralberen.ViewConfigClickListener;
import ralberen.colors.AppConfig;
import ralberen.colors.ColorRes;
import ralberen.colors.IdResources;
import ralberen.colors.LayoutRes;
import ralberen.config2.AppConfigStore;
import ralberen.config2.DrawableTint;
import ralberen.s0.StorageUtils;

/**
 * The reader's display settings sheet: day or night mode and one of four fonts (options 1 to 4),
 * starting from the saved settings and saved again with AppConfigStore when changed. Switching the
 * mode fades the sheet's background and the navigation bar to the new mode's colour.
 */
public class ThemeConfigDialog extends Dialog {
    private static final String[] FONTS = {"Andada", "Lato", "Lora", "Raleway"};
    private static final int[] FONT_VIEWS = {
            IdResources.view_config_font_andada, IdResources.view_config_font_lato,
            IdResources.view_config_font_lora, IdResources.view_config_font_raleway};
    private static final long FADE_MS = 600;

    public boolean isDayMode;
    public int selectedOption;
    public int fontSize;
    public int themeColor;
    private final SparseArray<View> cachedViews = new SparseArray<>();

    public ThemeConfigDialog(Context context) {
        super(context);
        setContentView(LayoutRes.view_config);
        getWindow().setGravity(Gravity.BOTTOM);
        DrawableTint.appContext = context.getApplicationContext();
        AppConfig saved = AppConfigStore.loadConfig(context);
        isDayMode = saved == null || !saved.darkMode;
        fontSize = saved == null ? 2 : saved.fontSize;
        themeColor = saved == null ? StorageUtils.getColor(context, ColorRes.colorAccent) : saved.themeColor;
        selectedOption = 1;
        for (int i = 0; saved != null && i < FONTS.length; i++) {
            if (FONTS[i].equals(saved.font)) {
                selectedOption = i + 1;
            }
        }
        findCachedView(IdResources.view_config_ib_day_mode).setOnClickListener(new ViewConfigClickListener(0, this));
        findCachedView(IdResources.view_config_ib_night_mode).setOnClickListener(new ViewConfigClickListener(1, this));
        findCachedView(IdResources.view_config_ib_day_mode).setSelected(isDayMode);
        findCachedView(IdResources.view_config_ib_night_mode).setSelected(!isDayMode);
        for (int i = 0; i < FONT_VIEWS.length; i++) {
            findCachedView(FONT_VIEWS[i]).setOnClickListener(new PositionClickListener(i, this));
        }
        selectOption(this, selectedOption, false);
        findCachedView(IdResources.container).setBackgroundColor(modeColor(context, isDayMode));
    }

    /** The activity the sheet was opened from, or null. */
    public Activity hostActivity() {
        return getOwnerActivity();
    }

    /** The sheet's view with this id, looked up once. */
    public View findCachedView(int id) {
        View view = cachedViews.get(id);
        if (view == null) {
            view = findViewById(id);
            cachedViews.put(id, view);
        }
        return view;
    }

    /** Marks font option (1 to 4) as chosen; with save, the settings are saved. */
    public static void selectOption(ThemeConfigDialog dialog, int option, boolean save) {
        dialog.selectedOption = option;
        for (int i = 0; i < FONT_VIEWS.length; i++) {
            dialog.findCachedView(FONT_VIEWS[i]).setSelected(i + 1 == option);
        }
        if (save) {
            refreshPreview(dialog);
        }
    }

    /** Fades the background and the navigation bar from the other mode's colour to this mode's. */
    public static void onModeChanged(ThemeConfigDialog dialog) {
        Context context = dialog.getContext();
        int from = modeColor(context, !dialog.isDayMode);
        int to = modeColor(context, dialog.isDayMode);
        for (int kind = 0; kind < 2; kind++) {
            ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), from, to);
            animator.setDuration(FADE_MS);
            animator.addUpdateListener(new ColorAnimatorListener(kind, dialog));
            animator.start();
        }
    }

    /** Saves the sheet's settings, so the reader shows them. */
    public static void refreshPreview(ThemeConfigDialog dialog) {
        try {
            JSONObject json = new JSONObject();
            json.put("font", FONTS[dialog.selectedOption - 1]);
            json.put("font_size", dialog.fontSize);
            json.put("is_night_mode", !dialog.isDayMode);
            json.put("theme_color_int", dialog.themeColor);
            AppConfigStore.Companion.saveConfig(dialog.getContext(), new AppConfig(json));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The colours of the current settings: the accent is the reader's theme colour. */
    public static Theme getCurrentTheme(ThemeConfigDialog dialog) {
        return new Theme(dialog.themeColor);
    }

    private static int modeColor(Context context, boolean dayMode) {
        return StorageUtils.getColor(context, dayMode ? ColorRes.white : ColorRes.black);
    }

    public static final class Theme {
        public final int accentColor;

        public Theme(int accentColor) {
            this.accentColor = accentColor;
        }
    }
}
