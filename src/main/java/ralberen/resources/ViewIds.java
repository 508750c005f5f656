/*
 * Maps names to fixed int values in one final class that has no methods and no state beyond these
 * constants. The entries are listed in ascending code-point order of their names, and the values
 * rise strictly in that same order, so no two entries share a value. Each field is a public static
 * final int set from a literal, which makes it a compile-time constant. The Java compiler copies
 * such a constant into every class that refers to it, so a class compiled against an older value
 * keeps that value until it is itself recompiled.
 */
package ralberen.resources;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so the compiler
 * supplies a public no-argument one, yet an instance carries nothing, since every member is
 * static.
 */
public final class ViewIds{
    /**
     * Sorts first because its name starts with an uppercase letter, and in code-point order every
     * uppercase letter (65 to 90) comes before every lowercase one (97 to 122). It also holds the
     * smallest value, 2131361796.
     */
    public static final int Notifications = 2131361796;
    /**
     * Each value is a distinct constant expression, so any of these fields may serve together as
     * case labels in one switch without a duplicate-label error. Every value stays below
     * Integer.MAX_VALUE, 2147483647, and fits an int without overflow; the largest, 2131362898,
     * leaves a margin of 16120749.
     */
    public static final int accessibility_action_clickable_span = 2131361801;
    /**
     * The custom action entries are ordered by name as text, not by their numeric suffix: 0, 1, 10
     * through 19, 2, 20 through 29, 3, 30, 31, then 4 up to 9. Their values follow that text order
     * across 32 consecutive ints, from 2131361802 to 2131361833. Subtracting gives 31, one less
     * than the entry count, so no free value is left between them for a new name.
     */
    public static final int accessibility_custom_action_0 = 2131361802;
    public static final int accessibility_custom_action_1 = 2131361803;
    /**
     * Suffix 10 gets 2131361804, right after suffix 1 at 2131361803, while suffix 2 waits until
     * 2131361814. Adding a suffix to the suffix-0 value therefore lands on the wrong entry:
     * 2131361802 plus 2 gives 2131361804, which belongs to suffix 10.
     */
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
     * Comes before action_bar because the digit 0 (48) sorts below the underscore (95), and the
     * values follow that order: 2131361834, then 2131361835.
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
    /**
     * Follows action_text because the underscore (95) sorts below s (115), and the values mirror
     * this: 2131361851, then 2131361852.
     */
    public static final int actions = 2131361852;
    public static final int activity_chooser_view_content = 2131361853;
    /**
     * Values are not always consecutive: the entry before this one holds 2131361853 and this one
     * holds 2131361855, so no entry here takes 2131361854.
     */
    public static final int add = 2131361855;
    public static final int adjust_height = 2131361856;
    public static final int adjust_width = 2131361857;
    public static final int alertTitle = 2131361858;
    public static final int always = 2131361860;
    public static final int async = 2131361864;
    public static final int auto = 2131361865;
    public static final int blocking = 2131361868;
    public static final int bottom = 2131361870;
    /**
     * The btn-prefixed names form one run in the listing, from 2131361877 to 2131361928, but their
     * values have gaps; the first two differ by 4, since 2131361881 minus 2131361877 is 4.
     */
    public static final int btnAddToCart = 2131361877;
    public static final int btnAlreadyInCart = 2131361881;
    public static final int btnCartProceed = 2131361883;
    public static final int btnError = 2131361892;
    public static final int btnFullScreen = 2131361893;
    public static final int btnNo = 2131361902;
    public static final int btnOk = 2131361903;
    public static final int btnProceed = 2131361905;
    public static final int btnQtyAdd = 2131361906;
    public static final int btnQtyRemove = 2131361907;
    public static final int btnRemoveFromCart = 2131361910;
    public static final int btnSave = 2131361915;
    public static final int btnViewCart = 2131361923;
    public static final int btnVolume = 2131361927;
    public static final int btnYes = 2131361928;
    /**
     * Follows the btn run because the second letters compare as t (116), then u (117).
     */
    public static final int bufferProgress = 2131361942;
    public static final int buttonPanel = 2131361943;
    public static final int cancel_action = 2131361950;
    public static final int center = 2131361956;
    public static final int checkbox = 2131361960;
    public static final int checked = 2131361961;
    public static final int chronometer = 2131361972;
    public static final int clear_cart = 2131361973;
    public static final int container = 2131361977;
    public static final int content = 2131361978;
    /**
     * A name that is a prefix of another sorts first, so content at 2131361978 precedes
     * contentPanel at 2131361979.
     */
    public static final int contentPanel = 2131361979;
    public static final int coordinator = 2131361981;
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
     * The eTxt names sort before edit_query and edtSearchCountry because uppercase T (84) comes
     * below lowercase d (100) in the second position. A reader who scans alphabetically while
     * ignoring case would look for them later.
     */
    public static final int eTxtAddress1 = 2131362005;
    public static final int eTxtCity = 2131362007;
    public static final int eTxtCityEditable = 2131362008;
    public static final int eTxtCountry = 2131362011;
    public static final int eTxtDistrict = 2131362013;
    public static final int eTxtPinCode = 2131362030;
    public static final int eTxtState = 2131362031;
    public static final int eTxtStateEditable = 2131362032;
    public static final int edit_query = 2131362036;
    public static final int edtSearchCountry = 2131362037;
    public static final int end = 2131362038;
    public static final int end_padder = 2131362039;
    /**
     * Differs from eTxtAddress1 only in the case of one letter and a trailing digit, yet Java
     * treats the two as separate names with different values, 2131362042 and 2131362005. Picking
     * the wrong one still compiles.
     */
    public static final int etxtAddress = 2131362042;
    public static final int etxtSearch = 2131362043;
    /**
     * The exo_ entries keep the ordering rule inside their shared prefix. exo_play (2131362060)
     * precedes exo_position (2131362061) because l sorts below o, and exo_prev precedes
     * exo_progress because e sorts below o.
     */
    public static final int exo_ad_overlay = 2131362048;
    public static final int exo_artwork = 2131362049;
    public static final int exo_buffering = 2131362050;
    public static final int exo_content_frame = 2131362051;
    public static final int exo_controller = 2131362052;
    public static final int exo_controller_placeholder = 2131362053;
    public static final int exo_duration = 2131362054;
    public static final int exo_error_message = 2131362055;
    public static final int exo_ffwd = 2131362056;
    public static final int exo_next = 2131362057;
    public static final int exo_overlay = 2131362058;
    public static final int exo_pause = 2131362059;
    public static final int exo_play = 2131362060;
    public static final int exo_position = 2131362061;
    public static final int exo_prev = 2131362062;
    public static final int exo_progress = 2131362063;
    public static final int exo_repeat_toggle = 2131362064;
    public static final int exo_rew = 2131362065;
    public static final int exo_shuffle = 2131362066;
    public static final int exo_shutter = 2131362067;
    public static final int exo_subtitles = 2131362068;
    public static final int exo_track_selection_view = 2131362069;
    public static final int expand_activities_button = 2131362070;
    /**
     * Follows expand_activities_button because, after the shared text expand, the underscore (95)
     * sorts below e (101).
     */
    public static final int expanded_menu = 2131362071;
    public static final int extNote = 2131362073;
    public static final int fill = 2131362078;
    public static final int filled = 2131362081;
    public static final int fit = 2131362084;
    public static final int fixed = 2131362085;
    public static final int fixed_height = 2131362086;
    public static final int fixed_width = 2131362087;
    public static final int forever = 2131362091;
    public static final int frameLayout = 2131362096;
    public static final int framePdfFragment = 2131362097;
    public static final int ghost_view = 2131362101;
    public static final int glide_custom_view_target_tag = 2131362102;
    public static final int gone = 2131362103;
    public static final int group_divider = 2131362106;
    public static final int home = 2131362110;
    /**
     * Sorts before icon because uppercase B comes below lowercase c. It sits apart from the
     * btn-prefixed run because its first letter differs.
     */
    public static final int iBtnClose = 2131362113;
    public static final int icon = 2131362115;
    public static final int icon_group = 2131362116;
    public static final int icon_only = 2131362117;
    public static final int image = 2131362119;
    /**
     * imgClear, imgClose and imgContactNumber take three consecutive values, 2131362133 to
     * 2131362135, while imgEmailId jumps to 2131362138.
     */
    public static final int imgClear = 2131362133;
    public static final int imgClose = 2131362134;
    public static final int imgContactNumber = 2131362135;
    public static final int imgEmailId = 2131362138;
    public static final int imgFlag = 2131362145;
    public static final int imgGallery = 2131362146;
    public static final int imgPage = 2131362155;
    public static final int imgProduct = 2131362156;
    public static final int imgSearchProduct = 2131362168;
    public static final int imgVideo = 2131362170;
    public static final int imgVideoIcon = 2131362171;
    public static final int imgYouTubeVideo = 2131362175;
    public static final int imgYouTubeVideoIcon = 2131362176;
    public static final int info = 2131362178;
    public static final int invisible = 2131362179;
    public static final int italic = 2131362180;
    public static final int item_touch_helper_previous_elevation = 2131362182;
    public static final int labeled = 2131362192;
    public static final int largeLabel = 2131362193;
    public static final int left = 2131362199;
    public static final int light = 2131362200;
    public static final int line1 = 2131362201;
    public static final int line3 = 2131362202;
    public static final int listMode = 2131362203;
    /**
     * Follows listMode because uppercase M (77) sorts below the underscore (95).
     */
    public static final int list_item = 2131362204;
    /**
     * The lyt-prefixed run spans values 2131362210 through 2131362279, with gaps between most
     * neighbours.
     */
    public static final int lytAddToCart = 2131362210;
    public static final int lytAlreadyInCart = 2131362213;
    public static final int lytBasePrice = 2131362214;
    public static final int lytConfirmButton = 2131362218;
    public static final int lytDetails = 2131362224;
    public static final int lytDiscount = 2131362225;
    public static final int lytEditable = 2131362231;
    public static final int lytError = 2131362232;
    public static final int lytParent = 2131362255;
    public static final int lytPayment = 2131362257;
    public static final int lytPaymentDetails = 2131362258;
    public static final int lytQtyCounter = 2131362261;
    public static final int lytRemoveFromCart = 2131362264;
    public static final int lytRoot = 2131362268;
    public static final int lytSearch = 2131362270;
    public static final int lytSelectors = 2131362272;
    public static final int lytStatus = 2131362274;
    public static final int lytTax1 = 2131362275;
    public static final int lytTax2 = 2131362276;
    public static final int lytTotalTax = 2131362279;
    public static final int masked = 2131362284;
    public static final int media_actions = 2131362287;
    public static final int menu_product_cart = 2131362289;
    public static final int message = 2131362290;
    public static final int mini = 2131362292;
    public static final int mtrl_child_content_container = 2131362297;
    public static final int mtrl_internal_children_alpha_tag = 2131362298;
    public static final int multiply = 2131362300;
    public static final int navigation_header_container = 2131362330;
    public static final int never = 2131362331;
    public static final int none = 2131362335;
    public static final int normal = 2131362336;
    public static final int notification_background = 2131362337;
    public static final int notification_main_column = 2131362338;
    public static final int notification_main_column_container = 2131362339;
    public static final int off = 2131362340;
    /**
     * A shorter name that is a prefix of the next sorts first: this entry takes 2131362341,
     * onAttachStateChangeListener takes 2131362342, and onDateChanged takes 2131362343, because A
     * sorts below D.
     */
    public static final int on = 2131362341;
    public static final int onAttachStateChangeListener = 2131362342;
    public static final int onDateChanged = 2131362343;
    public static final int outline = 2131362348;
    public static final int packed = 2131362349;
    public static final int pagerGallery = 2131362350;
    public static final int parallax = 2131362352;
    public static final int parent = 2131362353;
    public static final int parentPanel = 2131362354;
    public static final int parent_matrix = 2131362355;
    public static final int percent = 2131362358;
    public static final int pin = 2131362360;
    public static final int playerView = 2131362363;
    public static final int progressAddToCart = 2131362368;
    public static final int progressBar = 2131362369;
    /**
     * Follows progressBar because that name is its prefix; the values are 2131362369, then
     * 2131362370.
     */
    public static final int progressBar1 = 2131362370;
    public static final int progressCart = 2131362374;
    public static final int progressCities = 2131362376;
    public static final int progressListLoading = 2131362388;
    public static final int progressOrderDetails = 2131362392;
    public static final int progressPayment = 2131362394;
    public static final int progressProceed = 2131362396;
    public static final int progressStates = 2131362403;
    public static final int progressVolume = 2131362409;
    /**
     * Follows progressVolume because uppercase V (86) sorts below the underscore (95). Across the
     * whole progress run the values rise from 2131362368 to 2131362411.
     */
    public static final int progress_circular = 2131362410;
    public static final int progress_horizontal = 2131362411;
    /**
     * Comes before radio because uppercase L sorts below lowercase a in the second position.
     */
    public static final int rLayoutTotalTax = 2131362417;
    public static final int radio = 2131362421;
    public static final int recCountry = 2131362427;
    public static final int recPdf = 2131362436;
    public static final int recProducts = 2131362437;
    public static final int recyclerAllGallery = 2131362439;
    public static final int recyclerCart = 2131362441;
    public static final int recyclerCategories = 2131362442;
    public static final int recyclerGallery = 2131362448;
    public static final int recyclerOrders = 2131362453;
    public static final int recyclerProducts = 2131362456;
    public static final int recyclerServerModel = 2131362459;
    public static final int right = 2131362476;
    public static final int right_icon = 2131362477;
    public static final int right_side = 2131362478;
    public static final int save_image_matrix = 2131362483;
    public static final int save_non_transition_alpha = 2131362484;
    public static final int save_scale_type = 2131362485;
    public static final int screen = 2131362486;
    public static final int scrollIndicatorDown = 2131362488;
    public static final int scrollIndicatorUp = 2131362489;
    public static final int scrollView = 2131362491;
    /**
     * Follows scrollView because uppercase V (86) sorts below lowercase a (97).
     */
    public static final int scrollable = 2131362492;
    public static final int searchView = 2131362494;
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
    public static final int spherical_view = 2131362520;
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
    public static final int surface_view = 2131362534;
    public static final int tabMode = 2131362537;
    /**
     * The eight tag_ entries hold consecutive values, 2131362542 through 2131362549, so adding one
     * inside this run would break the ascending value order.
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
     * text, text2 and the two textSpacer names hold 2131362552 to 2131362555, and textWatcher then
     * jumps to 2131362561.
     */
    public static final int text = 2131362552;
    public static final int text2 = 2131362553;
    public static final int textSpacerNoButtons = 2131362554;
    public static final int textSpacerNoTitle = 2131362555;
    public static final int textWatcher = 2131362561;
    public static final int text_input_password_toggle = 2131362562;
    /**
     * Follows text_input_password_toggle because, after the shared text, the underscore (95) sorts
     * below i (105).
     */
    public static final int textinput_counter = 2131362563;
    public static final int textinput_error = 2131362564;
    public static final int textinput_helper_text = 2131362565;
    public static final int texture_view = 2131362566;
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
    public static final int toolbar = 2131362597;
    public static final int top = 2131362599;
    public static final int topPanel = 2131362600;
    public static final int touchImgView = 2131362602;
    /**
     * Follows touchImgView because uppercase I (73) sorts below the underscore (95).
     */
    public static final int touch_outside = 2131362603;
    public static final int transition_current_scene = 2131362605;
    public static final int transition_layout_save = 2131362606;
    public static final int transition_position = 2131362607;
    public static final int transition_scene_layoutid_cache = 2131362608;
    public static final int transition_transform = 2131362609;
    /**
     * The txt-prefixed run spans 2131362621 to 2131362850 and follows the same code-point ordering
     * as the rest of the class.
     */
    public static final int txtActivityTitle = 2131362621;
    public static final int txtAddress = 2131362632;
    public static final int txtBasePrice = 2131362647;
    public static final int txtBookingAmountTitle = 2131362648;
    public static final int txtCategoryName = 2131362662;
    public static final int txtCityError = 2131362668;
    public static final int txtContactName = 2131362672;
    public static final int txtContactNumber = 2131362673;
    public static final int txtCountryCode = 2131362675;
    public static final int txtCountryName = 2131362676;
    public static final int txtDescription = 2131362687;
    public static final int txtDiscount = 2131362688;
    public static final int txtDiscountAmount = 2131362689;
    public static final int txtDiscountPrice = 2131362690;
    public static final int txtEmailId = 2131362696;
    public static final int txtEmptyMsg = 2131362698;
    public static final int txtError = 2131362700;
    public static final int txtErrorDesc = 2131362702;
    public static final int txtErrorTitle = 2131362704;
    public static final int txtMaxQty = 2131362749;
    public static final int txtName = 2131362755;
    public static final int txtNoteTitle = 2131362757;
    public static final int txtNotes = 2131362758;
    public static final int txtOrderBy = 2131362759;
    public static final int txtOrderId = 2131362760;
    public static final int txtOrderOn = 2131362761;
    public static final int txtOrderPrice = 2131362762;
    public static final int txtOrderedBy = 2131362763;
    public static final int txtOrderedOn = 2131362764;
    public static final int txtOutOfStock = 2131362765;
    public static final int txtPendingNoData = 2131362770;
    public static final int txtPrice = 2131362772;
    public static final int txtProductBasePrice = 2131362773;
    public static final int txtProductDescription = 2131362774;
    public static final int txtProductDiscount = 2131362775;
    public static final int txtProductName = 2131362776;
    public static final int txtProductPrice = 2131362777;
    public static final int txtProductQty = 2131362778;
    /**
     * txtProductTile and txtProductTitle differ by a single letter and sit on adjacent values,
     * 2131362779 and 2131362780. Tile comes first because l sorts below t, so a one-letter typo
     * still compiles but selects the neighbouring constant.
     */
    public static final int txtProductTile = 2131362779;
    public static final int txtProductTitle = 2131362780;
    public static final int txtProfile = 2131362781;
    public static final int txtQty = 2131362782;
    public static final int txtRefStatus = 2131362784;
    public static final int txtStatesError = 2131362814;
    /**
     * Follows txtStatesError because, after the shared txtStat, e sorts below u.
     */
    public static final int txtStatus = 2131362815;
    public static final int txtSubCategoryDescription = 2131362816;
    public static final int txtSubCategoryName = 2131362817;
    public static final int txtTax1 = 2131362821;
    public static final int txtTax1Price = 2131362822;
    public static final int txtTax2 = 2131362823;
    public static final int txtTax2Price = 2131362824;
    public static final int txtTaxPrice = 2131362825;
    public static final int txtTitle = 2131362832;
    public static final int txtTitleAddress = 2131362833;
    public static final int txtTitlePaymentDetails = 2131362839;
    public static final int txtTotal = 2131362842;
    public static final int txtTotalProducts = 2131362844;
    public static final int txtTotalTax = 2131362845;
    public static final int txtTransId = 2131362846;
    public static final int txtUserName = 2131362849;
    public static final int txtValidateError = 2131362850;
    public static final int unchecked = 2131362855;
    public static final int uniform = 2131362856;
    public static final int unlabeled = 2131362857;
    public static final int up = 2131362858;
    public static final int view_offset_helper = 2131362885;
    public static final int visible = 2131362886;
    public static final int webViewPayment = 2131362889;
    public static final int when_playing = 2131362892;
    public static final int wide = 2131362893;
    public static final int wrap = 2131362895;
    public static final int wrap_content = 2131362896;
    /**
     * Holds the largest value, 2131362898, because its name sorts last. Subtracting the smallest
     * value, 2131361796, gives a span of 1102, wider than the number of entries because of the
     * gaps between neighbours.
     */
    public static final int zoom = 2131362898;
}
