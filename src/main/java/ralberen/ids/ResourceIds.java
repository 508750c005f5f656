/*
 * Maps names to int identifiers as public static final fields, with no methods or state beyond
 * them. Values rise strictly down the list, which follows the ASCII order of the names, with gaps
 * between some neighbours. Most fields are compile-time constants, inlined into any class that
 * reads them, so a changed value reaches those classes only when they are recompiled. Seven are
 * blank finals set in the static block instead; reading one of those reads this class at run time,
 * which initializes it, and none of them can serve as a switch case label.
 */
package ralberen.ids;

public final class ResourceIds {

    /**
     * Smallest value in the list; every later field is larger, so a new name keeps the order only
     * with a value between those of its ASCII neighbours.
     */
    public static final int accessibility_action_clickable_span = 2131361801;
    /**
     * Indices 0 to 31 take consecutive values from 2131361802 to 2131361833 in string order, not
     * numeric order: _1 is 2131361803 and _10 is 2131361804, so no value equals the base plus the
     * index.
     */
    public static final int accessibility_custom_action_0 = 2131361802;
    public static final int accessibility_custom_action_1 = 2131361803;
    public static final int accessibility_custom_action_10 = 2131361804;
    public static final int accessibility_custom_action_11 = 2131361805;
    public static final int accessibility_custom_action_12 = 2131361806;
    public static final int accessibility_custom_action_13 = 2131361807;
    public static final int accessibility_custom_action_14 = 2131361808;
    public static final int accessibility_custom_action_15 = 2131361809;
    public static final int accessibility_custom_action_16 = 2131361810;
    public static final int accessibility_custom_action_17 = 2131361811;
    public static final int accessibility_custom_action_18 = 2131361812;
    public static final int accessibility_custom_action_19 = 2131361813;
    /**
     * String order puts _2 after _19, so its value is 2131361814, eleven above _1 at 2131361803.
     */
    public static final int accessibility_custom_action_2 = 2131361814;
    public static final int accessibility_custom_action_20 = 2131361815;
    public static final int accessibility_custom_action_21 = 2131361816;
    public static final int accessibility_custom_action_22 = 2131361817;
    public static final int accessibility_custom_action_23 = 2131361818;
    public static final int accessibility_custom_action_24 = 2131361819;
    public static final int accessibility_custom_action_25 = 2131361820;
    public static final int accessibility_custom_action_26 = 2131361821;
    public static final int accessibility_custom_action_27 = 2131361822;
    public static final int accessibility_custom_action_28 = 2131361823;
    public static final int accessibility_custom_action_29 = 2131361824;
    /**
     * _3 lands at 2131361825, right after _29, for the same reason.
     */
    public static final int accessibility_custom_action_3 = 2131361825;
    public static final int accessibility_custom_action_30 = 2131361826;
    public static final int accessibility_custom_action_31 = 2131361827;
    public static final int accessibility_custom_action_4 = 2131361828;
    public static final int accessibility_custom_action_5 = 2131361829;
    public static final int accessibility_custom_action_6 = 2131361830;
    public static final int accessibility_custom_action_7 = 2131361831;
    public static final int accessibility_custom_action_8 = 2131361832;
    public static final int accessibility_custom_action_9 = 2131361833;
    /**
     * The value 2131361834 between _9 and this field is unused; from here to
     * activity_chooser_view_content the values run 2131361835 to 2131361853 with no gap.
     */
    public static final int action_bar = 2131361835;
    public static final int action_bar_activity_content = 2131361836;
    public static final int action_bar_container = 2131361837;
    public static final int action_bar_root = 2131361838;
    public static final int action_bar_spinner = 2131361839;
    public static final int action_bar_subtitle = 2131361840;
    public static final int action_bar_title = 2131361841;
    public static final int action_container = 2131361842;
    public static final int action_context_bar = 2131361843;
    public static final int action_divider = 2131361844;
    public static final int action_image = 2131361845;
    public static final int action_menu_divider = 2131361846;
    public static final int action_menu_presenter = 2131361847;
    public static final int action_mode_bar = 2131361848;
    public static final int action_mode_bar_stub = 2131361849;
    public static final int action_mode_close_button = 2131361850;
    public static final int action_text = 2131361851;
    public static final int actions = 2131361852;
    public static final int activity_chooser_view_content = 2131361853;
    /**
     * Gaps start here: add is 2131361855 and alertTitle is 2131361858, so 2131361856 and
     * 2131361857 are unused in this class.
     */
    public static final int add = 2131361855;
    public static final int alertTitle = 2131361858;
    public static final int async = 2131361864;
    public static final int auto = 2131361865;
    public static final int blocking = 2131361868;
    public static final int bottom = 2131361870;
    /**
     * buttonPanel sorts after bottom because u follows o, and its value jumps 73 from 2131361870.
     */
    public static final int buttonPanel = 2131361943;
    public static final int center = 2131361956;
    public static final int checkbox = 2131361960;
    public static final int checked = 2131361961;
    public static final int chronometer = 2131361972;
    public static final int container = 2131361977;
    public static final int content = 2131361978;
    public static final int contentPanel = 2131361979;
    public static final int coordinator = 2131361981;
    public static final int custom = 2131361983;
    public static final int customPanel = 2131361984;
    public static final int decor_content_parent = 2131361989;
    public static final int default_activity_button = 2131361991;
    /**
     * Blank final, given 2131361993 in the static block, which places it between
     * default_activity_button at 2131361991 and design_menu_item_action_area at 2131361994.
     */
    public static final int design_bottom_sheet;
    public static final int design_menu_item_action_area = 2131361994;
    public static final int design_menu_item_action_area_stub = 2131361995;
    public static final int design_menu_item_text = 2131361996;
    public static final int design_navigation_view = 2131361997;
    public static final int dialog_button = 2131361998;
    public static final int edit_query = 2131362036;
    /**
     * Blank final set in the static block to 2131362037, filling the single free value between
     * edit_query at 2131362036 and end at 2131362038.
     */
    public static final int edtSearchCountry;
    public static final int end = 2131362038;
    public static final int expand_activities_button = 2131362070;
    public static final int expanded_menu = 2131362071;
    public static final int fill = 2131362078;
    public static final int filled = 2131362081;
    public static final int fixed = 2131362085;
    public static final int forever = 2131362091;
    public static final int ghost_view = 2131362101;
    public static final int gone = 2131362103;
    public static final int group_divider = 2131362106;
    public static final int home = 2131362110;
    public static final int icon = 2131362115;
    public static final int icon_group = 2131362116;
    public static final int image = 2131362119;
    /**
     * Blank final set to 2131362145 in the static block; ASCII order puts imgFlag after image and
     * before info, matching the values 2131362119 and 2131362178 around it.
     */
    public static final int imgFlag;
    public static final int info = 2131362178;
    public static final int italic = 2131362180;
    public static final int item_touch_helper_previous_elevation = 2131362182;
    public static final int labeled = 2131362192;
    public static final int largeLabel = 2131362193;
    public static final int left = 2131362199;
    public static final int line1 = 2131362201;
    public static final int line3 = 2131362202;
    /**
     * Capital M is below the underscore in ASCII, so listMode precedes list_item and takes the
     * smaller value.
     */
    public static final int listMode = 2131362203;
    public static final int list_item = 2131362204;
    public static final int lytRoot = 2131362268;
    public static final int lytSearch = 2131362270;
    public static final int masked = 2131362284;
    public static final int message = 2131362290;
    public static final int mini = 2131362292;
    public static final int mtrl_child_content_container = 2131362297;
    public static final int mtrl_internal_children_alpha_tag = 2131362298;
    public static final int multiply = 2131362300;
    public static final int navigation_header_container = 2131362330;
    /**
     * From none through on the values run consecutively, 2131362335 to 2131362341.
     */
    public static final int none = 2131362335;
    public static final int normal = 2131362336;
    public static final int notification_background = 2131362337;
    public static final int notification_main_column = 2131362338;
    public static final int notification_main_column_container = 2131362339;
    public static final int off = 2131362340;
    public static final int on = 2131362341;
    public static final int outline = 2131362348;
    public static final int parallax = 2131362352;
    public static final int parentPanel = 2131362354;
    public static final int parent_matrix = 2131362355;
    public static final int pin = 2131362360;
    public static final int progress_circular = 2131362410;
    public static final int progress_horizontal = 2131362411;
    public static final int radio = 2131362421;
    /**
     * Blank final assigned 2131362427 in the static block, between radio at 2131362421 and right
     * at 2131362476.
     */
    public static final int recCountry;
    public static final int right = 2131362476;
    public static final int right_icon = 2131362477;
    public static final int right_side = 2131362478;
    public static final int save_non_transition_alpha = 2131362484;
    public static final int screen = 2131362486;
    public static final int scrollIndicatorDown = 2131362488;
    public static final int scrollIndicatorUp = 2131362489;
    /**
     * Uppercase sorts before lowercase, so scrollView, 2131362491, comes just before scrollable,
     * 2131362492.
     */
    public static final int scrollView = 2131362491;
    public static final int scrollable = 2131362492;
    /**
     * The ten search_ names from search_badge to search_voice_btn hold consecutive values,
     * 2131362495 to 2131362504.
     */
    public static final int search_badge = 2131362495;
    public static final int search_bar = 2131362496;
    public static final int search_button = 2131362497;
    public static final int search_close_btn = 2131362498;
    public static final int search_edit_frame = 2131362499;
    public static final int search_go_btn = 2131362500;
    public static final int search_mag_icon = 2131362501;
    public static final int search_plate = 2131362502;
    public static final int search_src_text = 2131362503;
    public static final int search_voice_btn = 2131362504;
    public static final int select_dialog_listview = 2131362507;
    public static final int selected = 2131362508;
    public static final int shortcut = 2131362509;
    public static final int smallLabel = 2131362514;
    public static final int snackbar_action = 2131362515;
    public static final int snackbar_text = 2131362516;
    public static final int spacer = 2131362519;
    public static final int split_action_bar = 2131362521;
    public static final int src_atop = 2131362524;
    public static final int src_in = 2131362525;
    public static final int src_over = 2131362526;
    public static final int start = 2131362528;
    public static final int stretch = 2131362530;
    public static final int submenuarrow = 2131362531;
    public static final int submit_area = 2131362532;
    public static final int tabMode = 2131362537;
    /**
     * The eight tag_ names hold consecutive values 2131362542 to 2131362549.
     */
    public static final int tag_accessibility_actions = 2131362542;
    public static final int tag_accessibility_clickable_spans = 2131362543;
    public static final int tag_accessibility_heading = 2131362544;
    public static final int tag_accessibility_pane_title = 2131362545;
    public static final int tag_screen_reader_focusable = 2131362546;
    public static final int tag_transition_group = 2131362547;
    public static final int tag_unhandled_key_event_manager = 2131362548;
    public static final int tag_unhandled_key_listeners = 2131362549;
    /**
     * text2 sorts before textSpacerNoButtons because the digit 2 is below capital S in ASCII.
     */
    public static final int text = 2131362552;
    public static final int text2 = 2131362553;
    public static final int textSpacerNoButtons = 2131362554;
    public static final int textSpacerNoTitle = 2131362555;
    public static final int textinput_counter = 2131362563;
    public static final int textinput_error = 2131362564;
    public static final int textinput_helper_text = 2131362565;
    public static final int time = 2131362592;
    public static final int title = 2131362593;
    public static final int titleDividerNoCustom = 2131362595;
    public static final int title_template = 2131362596;
    public static final int top = 2131362599;
    public static final int topPanel = 2131362600;
    public static final int touch_outside = 2131362603;
    public static final int transition_current_scene = 2131362605;
    public static final int transition_layout_save = 2131362606;
    public static final int transition_position = 2131362607;
    public static final int transition_scene_layoutid_cache = 2131362608;
    public static final int transition_transform = 2131362609;
    /**
     * Blank finals set in the static block: txtCountryCode and txtCountryName take the consecutive
     * values 2131362675 and 2131362676, and txtEmptyMsg takes 2131362698.
     */
    public static final int txtCountryCode;
    public static final int txtCountryName;
    public static final int txtEmptyMsg;
    /**
     * Jump of 157 from txtEmptyMsg at 2131362698, the largest step between neighbours in the list.
     */
    public static final int unchecked = 2131362855;
    public static final int uniform = 2131362856;
    public static final int unlabeled = 2131362857;
    public static final int up = 2131362858;
    public static final int view_offset_helper = 2131362885;
    public static final int visible = 2131362886;
    /**
     * Largest value in the list, 2131362896.
     */
    public static final int wrap_content = 2131362896;

    static {
        // Each blank final must be assigned exactly once here or compilation fails; none reads
        // another, so the order of these seven assignments does not matter, and they run when the
        // class is first initialized.
        design_bottom_sheet = 2131361993;
        edtSearchCountry = 2131362037;
        imgFlag = 2131362145;
        recCountry = 2131362427;
        txtCountryCode = 2131362675;
        txtCountryName = 2131362676;
        txtEmptyMsg = 2131362698;
    }
}
