/*
 * Declares named int constants, one per colour name, each a public static final field set to an
 * int literal. The class has no methods and no instance state, so the names are only read
 * statically, as ColorRes.white and so on. Because each value is a constant expression, the Java
 * compiler copies the number into every class that reads it instead of looking it up at run time.
 * Values rise in declaration order, mostly by one and with four small unused runs, and that order
 * follows the names sorted by character code.
 */
package ralberen.colors;

/**
 * Being final, the class cannot be subclassed; with no constructor written it still gets the
 * implicit public no-argument constructor, but an instance carries nothing, since every member is
 * static. Because the values are compile-time constants inlined into callers, changing a number
 * here has no effect on already compiled classes that use it until those classes are recompiled
 * too.
 */
public final class ColorRes {
    /**
     * First and smallest value in the class; it sorts ahead of every lowercase name because
     * uppercase 'T' (code 84) comes before 'a' (code 97). It is a separate constant from
     * transparent_black further down, whose value is 2131099847, so code reading one never sees
     * the other.
     */
    public static final int Transparent = 2131099648;
    public static final int abc_background_cache_hint_selector_material_dark = 2131099649;
    public static final int abc_background_cache_hint_selector_material_light = 2131099650;
    public static final int abc_btn_colored_borderless_text_material = 2131099651;
    public static final int abc_btn_colored_text_material = 2131099652;
    public static final int abc_color_highlight_material = 2131099653;
    public static final int abc_hint_foreground_material_dark = 2131099654;
    public static final int abc_hint_foreground_material_light = 2131099655;
    public static final int abc_input_method_navigation_guard = 2131099656;
    public static final int abc_primary_text_disable_only_material_dark = 2131099657;
    public static final int abc_primary_text_disable_only_material_light = 2131099658;
    public static final int abc_primary_text_material_dark = 2131099659;
    public static final int abc_primary_text_material_light = 2131099660;
    public static final int abc_search_url_text = 2131099661;
    public static final int abc_search_url_text_normal = 2131099662;
    public static final int abc_search_url_text_pressed = 2131099663;
    public static final int abc_search_url_text_selected = 2131099664;
    public static final int abc_secondary_text_material_dark = 2131099665;
    public static final int abc_secondary_text_material_light = 2131099666;
    public static final int abc_tint_btn_checkable = 2131099667;
    public static final int abc_tint_default = 2131099668;
    public static final int abc_tint_edittext = 2131099669;
    public static final int abc_tint_seek_thumb = 2131099670;
    public static final int abc_tint_spinner = 2131099671;
    public static final int abc_tint_switch_track = 2131099672;
    public static final int accent_material_dark = 2131099673;
    public static final int accent_material_light = 2131099674;
    public static final int action_color = 2131099675;
    public static final int app_gray = 2131099676;
    public static final int background_floating_material_dark = 2131099677;
    public static final int background_floating_material_light = 2131099678;
    public static final int background_material_dark = 2131099679;
    public static final int background_material_light = 2131099680;
    public static final int black = 2131099681;
    public static final int border_color = 2131099682;
    public static final int borders = 2131099683;
    public static final int bright_foreground_disabled_material_dark = 2131099684;
    public static final int bright_foreground_disabled_material_light = 2131099685;
    public static final int bright_foreground_inverse_material_dark = 2131099686;
    public static final int bright_foreground_inverse_material_light = 2131099687;
    public static final int bright_foreground_material_dark = 2131099688;
    public static final int bright_foreground_material_light = 2131099689;
    public static final int button_color = 2131099690;
    public static final int button_material_dark = 2131099691;
    public static final int button_material_light = 2131099692;
    public static final int calendar_text_color = 2131099693;
    public static final int cardview_dark_background = 2131099694;
    public static final int cardview_light_background = 2131099695;
    public static final int cardview_shadow_end_color = 2131099696;
    public static final int cardview_shadow_start_color = 2131099697;
    /**
     * These three camelCase names sit where character order puts them: colorAccent, colorPrimary
     * and colorPrimaryDark follow cardview_shadow_start_color, since 'o' sorts after 'a', and they
     * come before the common_ names, because 'l' sorts before 'm'.
     */
    public static final int colorAccent = 2131099698;
    public static final int colorPrimary = 2131099699;
    public static final int colorPrimaryDark = 2131099700;
    public static final int common_google_signin_btn_text_dark = 2131099701;
    public static final int common_google_signin_btn_text_dark_default = 2131099702;
    public static final int common_google_signin_btn_text_dark_disabled = 2131099703;
    public static final int common_google_signin_btn_text_dark_focused = 2131099704;
    public static final int common_google_signin_btn_text_dark_pressed = 2131099705;
    public static final int common_google_signin_btn_text_light = 2131099706;
    public static final int common_google_signin_btn_text_light_default = 2131099707;
    public static final int common_google_signin_btn_text_light_disabled = 2131099708;
    public static final int common_google_signin_btn_text_light_focused = 2131099709;
    public static final int common_google_signin_btn_text_light_pressed = 2131099710;
    public static final int common_google_signin_btn_tint = 2131099711;
    public static final int dark_gray = 2131099712;
    public static final int dark_night = 2131099713;
    public static final int day_background_color = 2131099714;
    public static final int day_default_font_color = 2131099715;
    public static final int day_highlight_delete_fill_color = 2131099716;
    public static final int day_popup_window_background = 2131099717;
    public static final int day_scroll_bar_color = 2131099718;
    public static final int day_underline_icon_fill_color_top = 2131099719;
    public static final int default_activity_background = 2131099720;
    public static final int default_theme_accent_color = 2131099721;
    public static final int design_bottom_navigation_shadow_color = 2131099722;
    public static final int design_default_color_primary = 2131099723;
    public static final int design_default_color_primary_dark = 2131099724;
    public static final int design_error = 2131099725;
    public static final int design_fab_shadow_end_color = 2131099726;
    public static final int design_fab_shadow_mid_color = 2131099727;
    public static final int design_fab_shadow_start_color = 2131099728;
    public static final int design_fab_stroke_end_inner_color = 2131099729;
    public static final int design_fab_stroke_end_outer_color = 2131099730;
    public static final int design_fab_stroke_top_inner_color = 2131099731;
    public static final int design_fab_stroke_top_outer_color = 2131099732;
    public static final int design_snackbar_background_color = 2131099733;
    public static final int design_tint_password_toggle = 2131099734;
    public static final int dim_foreground_disabled_material_dark = 2131099735;
    public static final int dim_foreground_disabled_material_light = 2131099736;
    public static final int dim_foreground_material_dark = 2131099737;
    public static final int dim_foreground_material_light = 2131099738;
    public static final int disabled = 2131099739;
    public static final int drawer_bg_color = 2131099740;
    /**
     * editText_hint_color (2131099742) and edit_text_hint_color (2131099743) on the next lines are
     * two different constants with different values, so swapping one name for the other changes
     * which value callers get. The editText_ names sort first because 'T' (84) comes before '_'
     * (95).
     */
    public static final int editText_box_stroke_color = 2131099741;
    public static final int editText_hint_color = 2131099742;
    public static final int edit_text_hint_color = 2131099743;
    public static final int error_color_material_dark = 2131099744;
    public static final int error_color_material_light = 2131099745;
    public static final int error_text_color = 2131099746;
    /**
     * The value jumps from 2131099746 to 2131099749 here, so 2131099747 and 2131099748 are held by
     * no name in this class. All values stay distinct, which lets any of these names serve
     * together as case labels in one switch without a duplicate-label compile error.
     */
    public static final int foreground_material_dark = 2131099749;
    public static final int foreground_material_light = 2131099750;
    public static final int gray = 2131099751;
    public static final int gray_text = 2131099752;
    public static final int grey_color = 2131099753;
    public static final int highlight_blue = 2131099754;
    public static final int highlight_green = 2131099755;
    public static final int highlight_pink = 2131099756;
    public static final int highlight_yellow = 2131099757;
    public static final int highlighted_text_material_dark = 2131099758;
    public static final int highlighted_text_material_light = 2131099759;
    public static final int ic_launcher_background = 2131099760;
    public static final int light_gray = 2131099761;
    public static final int login_tile_color = 2131099762;
    public static final int material_blue_grey_800 = 2131099763;
    public static final int material_blue_grey_900 = 2131099764;
    public static final int material_blue_grey_950 = 2131099765;
    public static final int material_deep_teal_200 = 2131099766;
    public static final int material_deep_teal_500 = 2131099767;
    public static final int material_grey_100 = 2131099768;
    public static final int material_grey_300 = 2131099769;
    /**
     * material_grey_50 comes after material_grey_300 and before material_grey_600 because the
     * names compare as text, character by character, and '5' sorts after '3' but before '6'; the
     * values follow that same order, 2131099769, 2131099770, 2131099771.
     */
    public static final int material_grey_50 = 2131099770;
    public static final int material_grey_600 = 2131099771;
    public static final int material_grey_800 = 2131099772;
    public static final int material_grey_850 = 2131099773;
    public static final int material_grey_900 = 2131099774;
    /**
     * Another gap opens here: material_grey_900 is 2131099774 and this constant is 2131099777, so
     * 2131099775 and 2131099776 are not used by any constant declared here.
     */
    public static final int mtrl_bottom_nav_colored_item_tint = 2131099777;
    public static final int mtrl_bottom_nav_item_tint = 2131099778;
    public static final int mtrl_btn_bg_color_disabled = 2131099779;
    public static final int mtrl_btn_bg_color_selector = 2131099780;
    public static final int mtrl_btn_ripple_color = 2131099781;
    public static final int mtrl_btn_stroke_color_selector = 2131099782;
    public static final int mtrl_btn_text_btn_ripple_color = 2131099783;
    public static final int mtrl_btn_text_color_disabled = 2131099784;
    public static final int mtrl_btn_text_color_selector = 2131099785;
    public static final int mtrl_btn_transparent_bg_color = 2131099786;
    public static final int mtrl_chip_background_color = 2131099787;
    public static final int mtrl_chip_close_icon_tint = 2131099788;
    public static final int mtrl_chip_ripple_color = 2131099789;
    public static final int mtrl_chip_text_color = 2131099790;
    public static final int mtrl_fab_ripple_color = 2131099791;
    public static final int mtrl_scrim_color = 2131099792;
    public static final int mtrl_tabs_colored_ripple_color = 2131099793;
    public static final int mtrl_tabs_icon_color_selector = 2131099794;
    public static final int mtrl_tabs_icon_color_selector_colored = 2131099795;
    public static final int mtrl_tabs_legacy_text_color_selector = 2131099796;
    public static final int mtrl_tabs_ripple_color = 2131099797;
    public static final int mtrl_text_btn_text_color_selector = 2131099798;
    public static final int mtrl_textinput_default_box_stroke_color = 2131099799;
    public static final int mtrl_textinput_disabled_color = 2131099800;
    public static final int mtrl_textinput_filled_box_default_background_color = 2131099801;
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131099802;
    /**
     * Names beginning with 'n' start here and run through
     * notification_material_background_media_default_color; the values stay consecutive from
     * 2131099803 to 2131099809, seven constants with no gap.
     */
    public static final int negative_button_red_color = 2131099803;
    public static final int night = 2131099804;
    public static final int night_text_color = 2131099805;
    public static final int night_title_text_color = 2131099806;
    public static final int notification_action_color_filter = 2131099807;
    public static final int notification_icon_bg_color = 2131099808;
    public static final int notification_material_background_media_default_color = 2131099809;
    /**
     * The widest gap in the class: notification_material_background_media_default_color is
     * 2131099809 and this one is 2131099816, leaving six values, 2131099810 through 2131099815,
     * unassigned here.
     */
    public static final int primary_dark_material_dark = 2131099816;
    public static final int primary_dark_material_light = 2131099817;
    public static final int primary_material_dark = 2131099818;
    public static final int primary_material_light = 2131099819;
    public static final int primary_text_default_material_dark = 2131099820;
    public static final int primary_text_default_material_light = 2131099821;
    public static final int primary_text_disabled_material_dark = 2131099822;
    public static final int primary_text_disabled_material_light = 2131099823;
    public static final int red = 2131099824;
    public static final int ripple_material_dark = 2131099825;
    public static final int ripple_material_light = 2131099826;
    public static final int secondary_text_default_material_dark = 2131099827;
    public static final int secondary_text_default_material_light = 2131099828;
    public static final int secondary_text_disabled_material_dark = 2131099829;
    public static final int secondary_text_disabled_material_light = 2131099830;
    public static final int section_selection_header = 2131099831;
    /**
     * selected, at 2131099832, holds a single value like every other field here; it is no state
     * and no selector logic, only a number for a caller to pass on.
     */
    public static final int selected = 2131099832;
    public static final int switch_thumb_disabled_material_dark = 2131099833;
    public static final int switch_thumb_disabled_material_light = 2131099834;
    public static final int switch_thumb_material_dark = 2131099835;
    public static final int switch_thumb_material_light = 2131099836;
    public static final int switch_thumb_normal_material_dark = 2131099837;
    public static final int switch_thumb_normal_material_light = 2131099838;
    public static final int text_color = 2131099839;
    public static final int text_color_card = 2131099840;
    public static final int text_font_color = 2131099841;
    public static final int text_font_color_inverse = 2131099842;
    public static final int tint_color = 2131099843;
    public static final int tint_color_selector = 2131099844;
    public static final int tooltip_background_dark = 2131099845;
    public static final int tooltip_background_light = 2131099846;
    /**
     * transparent_black follows tooltip_background_light by plain character order, 'r' after 'o',
     * and is unrelated in value to Transparent at the top.
     */
    public static final int transparent_black = 2131099847;
    public static final int underline = 2131099848;
    /**
     * The last gap: underline is 2131099848 and webview_night is 2131099851, so 2131099849 and
     * 2131099850 carry no name in this class.
     */
    public static final int webview_night = 2131099851;
    /**
     * Last and largest value. Worked count: 2131099852 − 2131099648 = 204, so the span covers 205
     * values; 193 constants are declared, leaving 12 unused, which matches the gaps of 2, 2, 6 and
     * 2 noted above. The largest value stays well below Integer.MAX_VALUE (2147483647), so every
     * value fits in an int without overflow.
     */
    public static final int white = 2131099852;
}
