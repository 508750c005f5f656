/*
 * Holds a flat table of named int values. Each field is a public static final int that callers
 * read by name, with no instance or method involved. Most fields get their value in the
 * declaration, which makes them compile-time constants copied into calling code when it is
 * compiled. The rest are blank finals that the static block at the end assigns once, when the
 * class is initialized, so their values are read at run time. Counting both groups, values rise
 * strictly in declaration order, which is the ASCII order of the field names, so each value
 * belongs to exactly one field.
 */
package ralberen.colors;

/**
 * Being final, the class cannot be extended. With no constructor written, Java supplies a public
 * no-argument one, but an instance would carry no state because every field is static.
 */
public final class IdResources {
    /**
     * Lowest value in the table. The fields that follow step upward from 2131361801, so comparing
     * two of these values orders them the same way as their names.
     */
    public static final int accessibility_action_clickable_span = 2131361801;
    public static final int accessibility_custom_action_0 = 2131361802;
    /**
     * Suffixes sort as text, not as numbers: _1 is followed by _10 through _19 before _2. So
     * accessibility_custom_action_2 gets 2131361814, one above _19 at 2131361813, not one above
     * _1.
     */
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
     * The same text ordering puts _3 right after _29, where it takes 2131361825.
     */
    public static final int accessibility_custom_action_3 = 2131361825;
    public static final int accessibility_custom_action_30 = 2131361826;
    public static final int accessibility_custom_action_31 = 2131361827;
    public static final int accessibility_custom_action_4 = 2131361828;
    public static final int accessibility_custom_action_5 = 2131361829;
    public static final int accessibility_custom_action_6 = 2131361830;
    public static final int accessibility_custom_action_7 = 2131361831;
    public static final int accessibility_custom_action_8 = 2131361832;
    /**
     * Ends a run of 32 consecutive values for suffixes 0 to 31: 2131361833 - 2131361802 + 1 = 32.
     */
    public static final int accessibility_custom_action_9 = 2131361833;
    /**
     * '0' (48) sorts before '_' (95), so action0 at 2131361834 comes before action_bar at
     * 2131361835.
     */
    public static final int action0 = 2131361834;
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
     * Values are not contiguous across the table: activity_chooser_view_content holds 2131361853
     * and add holds 2131361855, so a field's value cannot be computed from its position in the
     * list.
     */
    public static final int add = 2131361855;
    public static final int adjust_height = 2131361856;
    public static final int adjust_width = 2131361857;
    public static final int alertTitle = 2131361858;
    /**
     * Blank final: it has no initializer here and gets 2131361861 in the static block. Because it
     * is not a constant expression, it cannot serve as a switch case label. Code that reads it
     * loads the field at run time, which first initializes the class if that has not happened yet.
     * Its value still sits between alertTitle (2131361858) and arrow_down (2131361862).
     */
    public static final int appBarLayout;
    public static final int arrow_down = 2131361862;
    public static final int arrow_up = 2131361863;
    public static final int async = 2131361864;
    public static final int auto = 2131361865;
    public static final int blocking = 2131361868;
    public static final int bottom = 2131361870;
    /**
     * ASCII puts uppercase letters before the underscore ('N' is 78, '_' is 95), so the btnX names
     * come before every btn_ name and have lower values: 2131361902 here against 2131361929 for
     * btn_backcolor_style.
     */
    public static final int btnNo = 2131361902;
    public static final int btnOk = 2131361903;
    public static final int btnSave = 2131361915;
    public static final int btnYes = 2131361928;
    public static final int btn_backcolor_style = 2131361929;
    /**
     * Set to 2131361930 in the static block, with btn_contents on the next line taking 2131361931.
     * Both fill the slots between 2131361929 above and 2131361932 below.
     */
    public static final int btn_close;
    public static final int btn_contents;
    public static final int btn_dictionary = 2131361932;
    public static final int btn_google_search = 2131361933;
    public static final int btn_half_speed = 2131361934;
    public static final int btn_one_and_half_speed = 2131361935;
    public static final int btn_one_x_speed = 2131361936;
    public static final int btn_save_note = 2131361937;
    public static final int btn_text_color_style = 2131361938;
    public static final int btn_text_undeline_style = 2131361939;
    public static final int btn_twox_speed = 2131361940;
    public static final int btn_wikipedia = 2131361941;
    public static final int buttonPanel = 2131361943;
    public static final int cancel_action = 2131361950;
    public static final int center = 2131361956;
    public static final int checkbox = 2131361960;
    public static final int checked = 2131361961;
    /**
     * Blank final assigned 2131361962 in the static block, the slot right after checked
     * (2131361961).
     */
    public static final int children;
    public static final int chronometer = 2131361972;
    /**
     * Assigned 2131361977 in the static block, one below content (2131361978).
     */
    public static final int container;
    public static final int content = 2131361978;
    public static final int contentPanel = 2131361979;
    public static final int contentView = 2131361980;
    public static final int coordinator = 2131361981;
    /**
     * Assigned 2131361982 in the static block, between coordinator (2131361981) and custom
     * (2131361983).
     */
    public static final int copySelection;
    public static final int custom = 2131361983;
    public static final int customPanel = 2131361984;
    public static final int dark = 2131361985;
    public static final int dataBinding = 2131361988;
    public static final int decor_content_parent = 2131361989;
    public static final int default_activity_button = 2131361991;
    public static final int design_bottom_sheet = 2131361993;
    public static final int design_menu_item_action_area = 2131361994;
    public static final int design_menu_item_action_area_stub = 2131361995;
    public static final int design_menu_item_text = 2131361996;
    public static final int design_navigation_view = 2131361997;
    public static final int dialog_button = 2131361998;
    /**
     * The eTxt names come before edit_note because 'T' (84) sorts before 'd' (100), and the values
     * agree: eTxtState holds 2131362031, below edit_note's 2131362035.
     */
    public static final int eTxtAddress1 = 2131362005;
    public static final int eTxtCity = 2131362007;
    public static final int eTxtCountry = 2131362011;
    public static final int eTxtDistrict = 2131362013;
    public static final int eTxtPinCode = 2131362030;
    public static final int eTxtState = 2131362031;
    public static final int edit_note = 2131362035;
    public static final int edit_query = 2131362036;
    public static final int end = 2131362038;
    public static final int end_padder = 2131362039;
    public static final int expand_activities_button = 2131362070;
    public static final int expanded_menu = 2131362071;
    public static final int fill = 2131362078;
    public static final int filled = 2131362081;
    public static final int firstSectionLayout = 2131362082;
    public static final int first_separator = 2131362083;
    public static final int fixed = 2131362085;
    public static final int folioPageFragment = 2131362088;
    /**
     * This field and folioWebView are assigned 2131362089 and 2131362090 in the static block, just
     * after folioPageFragment at 2131362088. As blank finals they are read through the field,
     * unlike folioPageFragment, whose value is copied into callers at compile time.
     */
    public static final int folioPageViewPager;
    public static final int folioWebView;
    public static final int forever = 2131362091;
    public static final int fourth_separator = 2131362093;
    public static final int ghost_view = 2131362101;
    public static final int glide_custom_view_target_tag = 2131362102;
    public static final int gone = 2131362103;
    public static final int group_divider = 2131362106;
    public static final int home = 2131362110;
    public static final int ib_speak = 2131362114;
    public static final int icon = 2131362115;
    public static final int icon_group = 2131362116;
    public static final int icon_only = 2131362117;
    public static final int image = 2131362119;
    public static final int imgContactNumber = 2131362135;
    public static final int imgEmailId = 2131362138;
    /**
     * Assigned 2131362177 in the static block, which lies in the gap between imgEmailId
     * (2131362138) and info (2131362178).
     */
    public static final int indicatorLayout;
    public static final int info = 2131362178;
    public static final int invisible = 2131362179;
    public static final int italic = 2131362180;
    /**
     * Assigned 2131362181 in the static block, between italic (2131362180) and
     * item_touch_helper_previous_elevation (2131362182).
     */
    public static final int itemConfig;
    public static final int item_touch_helper_previous_elevation = 2131362182;
    public static final int iv_delete = 2131362183;
    public static final int iv_edit_note = 2131362184;
    public static final int iv_icon = 2131362185;
    public static final int label_loading = 2131362191;
    public static final int labeled = 2131362192;
    public static final int largeLabel = 2131362193;
    /**
     * lay_down comes before layout_header because '_' (95) sorts before 'o' (111), and its value
     * 2131362194 is likewise lower than 2131362196.
     */
    public static final int lay_down = 2131362194;
    /**
     * Assigned 2131362195 in the static block, the one value between lay_down and layout_header.
     */
    public static final int layout_content_highlights;
    public static final int layout_header = 2131362196;
    public static final int layout_loading = 2131362197;
    public static final int lbl_heading = 2131362198;
    public static final int left = 2131362199;
    public static final int light = 2131362200;
    public static final int line1 = 2131362201;
    public static final int line3 = 2131362202;
    public static final int listMode = 2131362203;
    public static final int list_item = 2131362204;
    public static final int ll_wiki = 2131362205;
    public static final int loading = 2131362206;
    /**
     * Assigned 2131362207 in the static block, one above loading (2131362206).
     */
    public static final int loadingView;
    public static final int lytAddUser = 2131362211;
    public static final int lytConfirmButton = 2131362218;
    /**
     * The step from lytConfirmButton (2131362218) to main (2131362283) is 65, so neighbouring
     * names need not have neighbouring values.
     */
    public static final int main = 2131362283;
    public static final int masked = 2131362284;
    public static final int media_actions = 2131362287;
    public static final int message = 2131362290;
    public static final int mini = 2131362292;
    /**
     * Assigned 2131362293 in the static block, one above mini (2131362292).
     */
    public static final int minutesLeft;
    public static final int mtrl_child_content_container = 2131362297;
    public static final int mtrl_internal_children_alpha_tag = 2131362298;
    public static final int multiply = 2131362300;
    public static final int name = 2131362303;
    public static final int navigation_header_container = 2131362330;
    public static final int next_button = 2131362333;
    public static final int no_network = 2131362334;
    public static final int none = 2131362335;
    public static final int normal = 2131362336;
    public static final int notification_background = 2131362337;
    public static final int notification_main_column = 2131362338;
    public static final int notification_main_column_container = 2131362339;
    public static final int off = 2131362340;
    public static final int on = 2131362341;
    public static final int onAttachStateChangeListener = 2131362342;
    public static final int onDateChanged = 2131362343;
    public static final int outline = 2131362348;
    public static final int packed = 2131362349;
    /**
     * Assigned 2131362351 in the static block, between packed (2131362349) and parallax
     * (2131362352).
     */
    public static final int pagesLeft;
    public static final int parallax = 2131362352;
    /**
     * A name that is a prefix of another sorts first. So parent, assigned 2131362353 in the static
     * block, lands between parallax at 2131362352 and parentPanel at 2131362354.
     */
    public static final int parent;
    public static final int parentPanel = 2131362354;
    public static final int parent_matrix = 2131362355;
    public static final int percent = 2131362358;
    public static final int pin = 2131362360;
    public static final int play_pause_button = 2131362361;
    public static final int playback_speed_Layout = 2131362362;
    public static final int prev_button = 2131362364;
    public static final int progress = 2131362366;
    /**
     * progressBar sorts between progress and progress_circular because 'B' (66) comes before '_'
     * (95). The static block gives it 2131362369, between 2131362366 and 2131362410.
     */
    public static final int progressBar;
    public static final int progress_circular = 2131362410;
    public static final int progress_horizontal = 2131362411;
    public static final int pull_out = 2131362412;
    public static final int radio = 2131362421;
    public static final int recyclerView = 2131362465;
    /**
     * recyclerView sorts first because 'V' (86) comes before '_' (95). This field is assigned
     * 2131362466 in the static block, one above recyclerView's 2131362465.
     */
    public static final int recycler_view_menu;
    public static final int right = 2131362476;
    public static final int right_icon = 2131362477;
    public static final int right_side = 2131362478;
    public static final int rootView = 2131362479;
    public static final int rv_dict_results = 2131362480;
    public static final int rv_highlights = 2131362481;
    public static final int save_image_matrix = 2131362483;
    public static final int save_non_transition_alpha = 2131362484;
    public static final int save_scale_type = 2131362485;
    public static final int screen = 2131362486;
    public static final int scrollIndicatorDown = 2131362488;
    public static final int scrollIndicatorUp = 2131362489;
    /**
     * Assigned 2131362490 in the static block, between scrollIndicatorUp (2131362489) and
     * scrollView (2131362491), since 'S' sorts before 'V'.
     */
    public static final int scrollSeekbar;
    public static final int scrollView = 2131362491;
    public static final int scrollable = 2131362492;
    public static final int scroller = 2131362493;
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
    public static final int second_separator = 2131362505;
    /**
     * Assigned 2131362506 in the static block, between second_separator (2131362505) and
     * select_dialog_listview (2131362507).
     */
    public static final int section_title;
    public static final int select_dialog_listview = 2131362507;
    public static final int selected = 2131362508;
    public static final int shortcut = 2131362509;
    public static final int smallLabel = 2131362514;
    public static final int snackbar_action = 2131362515;
    public static final int snackbar_text = 2131362516;
    public static final int spacer = 2131362519;
    public static final int split_action_bar = 2131362521;
    public static final int spread = 2131362522;
    public static final int spread_inside = 2131362523;
    public static final int src_atop = 2131362524;
    public static final int src_in = 2131362525;
    public static final int src_over = 2131362526;
    public static final int standard = 2131362527;
    public static final int start = 2131362528;
    public static final int status_bar_latest_event_content = 2131362529;
    public static final int stretch = 2131362530;
    public static final int submenuarrow = 2131362531;
    public static final int submit_area = 2131362532;
    public static final int swipe_linear_layout = 2131362535;
    public static final int tabMode = 2131362537;
    /**
     * The eight tag_ fields take consecutive values, 2131362542 to 2131362549.
     */
    public static final int tag_accessibility_actions = 2131362542;
    public static final int tag_accessibility_clickable_spans = 2131362543;
    public static final int tag_accessibility_heading = 2131362544;
    public static final int tag_accessibility_pane_title = 2131362545;
    public static final int tag_screen_reader_focusable = 2131362546;
    public static final int tag_transition_group = 2131362547;
    public static final int tag_unhandled_key_event_manager = 2131362548;
    public static final int tag_unhandled_key_listeners = 2131362549;
    public static final int text = 2131362552;
    public static final int text2 = 2131362553;
    public static final int textSpacerNoButtons = 2131362554;
    public static final int textSpacerNoTitle = 2131362555;
    public static final int textView = 2131362557;
    public static final int textViewCount = 2131362558;
    public static final int textViewResult = 2131362559;
    public static final int textViewTitle = 2131362560;
    public static final int textWatcher = 2131362561;
    public static final int text_input_password_toggle = 2131362562;
    public static final int textinput_counter = 2131362563;
    public static final int textinput_error = 2131362564;
    public static final int textinput_helper_text = 2131362565;
    public static final int third_separator = 2131362567;
    public static final int tilAddress1 = 2131362570;
    public static final int tilCity = 2131362571;
    public static final int tilCountry = 2131362574;
    public static final int tilDistrict = 2131362576;
    public static final int tilPinCode = 2131362588;
    public static final int tilState = 2131362589;
    public static final int time = 2131362592;
    public static final int title = 2131362593;
    public static final int titleDividerNoCustom = 2131362595;
    public static final int title_template = 2131362596;
    /**
     * Assigned 2131362597 in the static block, above title_template (2131362596) and below top
     * (2131362599).
     */
    public static final int toolbar;
    public static final int top = 2131362599;
    public static final int topPanel = 2131362600;
    public static final int top_buttons = 2131362601;
    public static final int touch_outside = 2131362603;
    public static final int tracks = 2131362604;
    public static final int transition_current_scene = 2131362605;
    public static final int transition_layout_save = 2131362606;
    public static final int transition_position = 2131362607;
    public static final int transition_scene_layoutid_cache = 2131362608;
    public static final int transition_transform = 2131362609;
    public static final int tv_def = 2131362611;
    public static final int tv_definition = 2131362612;
    /**
     * Assigned 2131362613 in the static block, between tv_definition (2131362612) and tv_examples
     * (2131362614).
     */
    public static final int tv_error;
    public static final int tv_examples = 2131362614;
    public static final int tv_highlight_date = 2131362615;
    public static final int tv_note = 2131362616;
    public static final int tv_title = 2131362617;
    public static final int tv_word = 2131362618;
    public static final int txtContactName = 2131362672;
    public static final int txtContactNumber = 2131362673;
    public static final int txtEmailId = 2131362696;
    public static final int txtErrorDesc = 2131362702;
    public static final int txtErrorTitle = 2131362704;
    public static final int txtUserName = 2131362849;
    public static final int unchecked = 2131362855;
    public static final int uniform = 2131362856;
    public static final int unlabeled = 2131362857;
    public static final int up = 2131362858;
    public static final int utv_highlight_content = 2131362860;
    public static final int view = 2131362862;
    /**
     * Digits sort before uppercase letters, and uppercase letters before '_', giving the order
     * view, view3, view4, view5, viewLineBottom, view_config_. The values follow the same order,
     * rising from 2131362862 for view to 2131362868 for viewLineBottom.
     */
    public static final int view3 = 2131362863;
    public static final int view4 = 2131362864;
    /**
     * Assigned 2131362865 in the static block, one above view4 (2131362864).
     */
    public static final int view5;
    public static final int viewLineBottom = 2131362868;
    /**
     * Starts seven blank finals that the static block assigns the consecutive values 2131362876 to
     * 2131362882, in this declaration order. view_config_iv_label_font_big then continues the run
     * at 2131362883 with an inline value.
     */
    public static final int view_config_font_andada;
    public static final int view_config_font_lato;
    public static final int view_config_font_lora;
    public static final int view_config_font_raleway;
    public static final int view_config_font_size_seek_bar;
    public static final int view_config_ib_day_mode;
    public static final int view_config_ib_night_mode;
    public static final int view_config_iv_label_font_big = 2131362883;
    public static final int view_config_iv_label_font_small = 2131362884;
    public static final int view_offset_helper = 2131362885;
    public static final int visible = 2131362886;
    /**
     * webViewLayout and webViewPager receive 2131362887 and 2131362888 in the static block,
     * between visible (2131362886) and wide (2131362893).
     */
    public static final int webViewLayout;
    public static final int webViewPager;
    public static final int wide = 2131362893;
    public static final int wrap = 2131362895;
    public static final int wrap_content = 2131362896;
    /**
     * Highest value in the table. Every value here lies from 2131361801 to 2131362897, far below
     * Integer.MAX_VALUE (2147483647), so each one fits in an int without overflow.
     */
    public static final int wv_wiki = 2131362897;

    static {
        // Runs once, during class initialization, and assigns each blank final declared above
        // exactly once; the compiler rejects a blank final left unassigned or assigned twice.
        // Reading an inline constant from other code does not trigger this block, because that
        // value is compiled into the caller, but reading any field assigned here does.
        appBarLayout = 2131361861;
        btn_close = 2131361930;
        btn_contents = 2131361931;
        children = 2131361962;
        container = 2131361977;
        copySelection = 2131361982;
        folioPageViewPager = 2131362089;
        folioWebView = 2131362090;
        indicatorLayout = 2131362177;
        itemConfig = 2131362181;
        layout_content_highlights = 2131362195;
        loadingView = 2131362207;
        minutesLeft = 2131362293;
        pagesLeft = 2131362351;
        parent = 2131362353;
        progressBar = 2131362369;
        recycler_view_menu = 2131362466;
        scrollSeekbar = 2131362490;
        section_title = 2131362506;
        toolbar = 2131362597;
        tv_error = 2131362613;
        view5 = 2131362865;
        view_config_font_andada = 2131362876;
        view_config_font_lato = 2131362877;
        view_config_font_lora = 2131362878;
        view_config_font_raleway = 2131362879;
        view_config_font_size_seek_bar = 2131362880;
        view_config_ib_day_mode = 2131362881;
        view_config_ib_night_mode = 2131362882;
        webViewLayout = 2131362887;
        webViewPager = 2131362888;
    }
}
