/*
 * Holds integer view-id constants as fixed literals, one per name, listed in name order with
 * values rising down the list. Because they are static final compile-time constants, Java copies
 * the values into any class that reads them, so a change here only reaches callers once they are
 * recompiled.
 */
package ralberen.recyclerextended;

public final class ResourceIds {
    /**
     * Values are not contiguous throughout: they step by one inside a run of names and jump where
     * the list skips, as from accessibility_custom_action_9 to action_container.
     */
    public final static int accessibility_action_clickable_span = 2131361801;
	public final static int accessibility_custom_action_0 = 2131361802;
	/**
	 * Names sort as strings, so accessibility_custom_action_1 is followed by _10 through _19 and
	 * only then by _2, and the values follow that same order.
	 */
	public final static int accessibility_custom_action_1 = 2131361803;
	public final static int accessibility_custom_action_10 = 2131361804;
	public final static int accessibility_custom_action_11 = 2131361805;
	public final static int accessibility_custom_action_12 = 2131361806;
	public final static int accessibility_custom_action_13 = 2131361807;
	public final static int accessibility_custom_action_14 = 2131361808;
	public final static int accessibility_custom_action_15 = 2131361809;
	public final static int accessibility_custom_action_16 = 2131361810;
	public final static int accessibility_custom_action_17 = 2131361811;
	public final static int accessibility_custom_action_18 = 2131361812;
	public final static int accessibility_custom_action_19 = 2131361813;
	public final static int accessibility_custom_action_2 = 2131361814;
	public final static int accessibility_custom_action_20 = 2131361815;
	public final static int accessibility_custom_action_21 = 2131361816;
	public final static int accessibility_custom_action_22 = 2131361817;
	public final static int accessibility_custom_action_23 = 2131361818;
	public final static int accessibility_custom_action_24 = 2131361819;
	public final static int accessibility_custom_action_25 = 2131361820;
	public final static int accessibility_custom_action_26 = 2131361821;
	public final static int accessibility_custom_action_27 = 2131361822;
	public final static int accessibility_custom_action_28 = 2131361823;
	public final static int accessibility_custom_action_29 = 2131361824;
	public final static int accessibility_custom_action_3 = 2131361825;
	public final static int accessibility_custom_action_30 = 2131361826;
	public final static int accessibility_custom_action_31 = 2131361827;
	public final static int accessibility_custom_action_4 = 2131361828;
	public final static int accessibility_custom_action_5 = 2131361829;
	public final static int accessibility_custom_action_6 = 2131361830;
	public final static int accessibility_custom_action_7 = 2131361831;
	public final static int accessibility_custom_action_8 = 2131361832;
	public final static int accessibility_custom_action_9 = 2131361833;
	/**
	 * action_container and action_divider differ by two, 2131361842 and 2131361844, so the value
	 * between them is not named in this list.
	 */
	public final static int action_container = 2131361842;
	public final static int action_divider = 2131361844;
	public final static int action_image = 2131361845;
	public final static int action_text = 2131361851;
	public final static int actions = 2131361852;
	public final static int async = 2131361864;
	public final static int blocking = 2131361868;
	/**
	 * Names mix camelCase such as btnError with snake_case such as dialog_button; any reference
	 * must match the field name exactly as spelled.
	 */
	public final static int btnError = 2131361892;
	public final static int chronometer = 2131361972;
	public final static int dialog_button = 2131361998;
	public final static int forever = 2131362091;
	public final static int icon = 2131362115;
	public final static int icon_group = 2131362116;
	public final static int info = 2131362178;
	public final static int italic = 2131362180;
	public final static int item_touch_helper_previous_elevation = 2131362182;
	/**
	 * line1 and line3 take consecutive values, 2131362201 and 2131362202, with no line2 between
	 * them in this list.
	 */
	public final static int line1 = 2131362201;
	public final static int line3 = 2131362202;
	public final static int lytError = 2131362232;
	public final static int normal = 2131362336;
	public final static int notification_background = 2131362337;
	public final static int notification_main_column = 2131362338;
	public final static int notification_main_column_container = 2131362339;
	public final static int progressBar1 = 2131362370;
	public final static int right_icon = 2131362477;
	public final static int right_side = 2131362478;
	/**
	 * The tag_ names run as one unbroken sequence from 2131362542 to 2131362549, eight values for
	 * eight names.
	 */
	public final static int tag_accessibility_actions = 2131362542;
	public final static int tag_accessibility_clickable_spans = 2131362543;
	public final static int tag_accessibility_heading = 2131362544;
	public final static int tag_accessibility_pane_title = 2131362545;
	public final static int tag_screen_reader_focusable = 2131362546;
	public final static int tag_transition_group = 2131362547;
	public final static int tag_unhandled_key_event_manager = 2131362548;
	public final static int tag_unhandled_key_listeners = 2131362549;
	/**
	 * text and text2 are consecutive, while time jumps ahead of text2 by 39 and title follows time
	 * by one.
	 */
	public final static int text = 2131362552;
	public final static int text2 = 2131362553;
	public final static int time = 2131362592;
	public final static int title = 2131362593;
	public final static int txtError = 2131362700;
	public final static int txtPendingNoData = 2131362770;
}
