/*
 * Holds a flat table of named int constants and nothing else: no methods, no instance state, and
 * no code that reads or changes a value at run time. Each constant has a literal initialiser and
 * is static final, so it is a compile-time constant, and any class that names one gets the literal
 * number built into its own bytecode rather than a field lookup. The values rise strictly in the
 * same order as the names sorted by character code, which keeps every value distinct and lets a
 * reader find a name's neighbours by number. Callers share only these numbers, and there is no
 * order of calls to keep.
 */
package ralberen.ids2;

/**
 * Declared final, so it cannot be subclassed. Since no constructor is written, Java supplies a
 * public no-argument one, and an instance made that way holds no state because every one of the
 * 443 members is public static final int. A changed value here reaches other classes only when
 * they are recompiled, because the compiler copies constant values into the classes that use them.
 */
public final class ViewIds {
    /**
     * Notifications sorts first only because uppercase letters come before lowercase ones in
     * character order. Its value, 2131361796, is also the smallest in the table. The next value,
     * 2131361801, is 5 higher, so 2131361797 to 2131361800 are not used by this class.
     */
    public static final int Notifications = 2131361796;
    public static final int accessibility_action_clickable_span = 2131361801;
    /**
     * The 32 accessibility_custom_action constants take the unbroken run 2131361802 to 2131361833
     * in string order, not numeric order: _1 gets 2131361803, _10 to _19 get 2131361804 to
     * 2131361813, and only then does _2 get 2131361814. So the value for index n cannot be
     * computed as 2131361802 plus n. For n = 2 that sum is 2131361804, which belongs to _10.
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
     * action0 sorts ahead of action_bar because the digit 0 has a lower character code than the
     * underscore. From action0 at 2131361834 to activity_chooser_view_content at 2131361853 the
     * values run without a gap. A new name that sorts inside this run has no free value between
     * its neighbours if the rising order is to be kept.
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
     * add jumps to 2131361855, so 2131361854 is unused. Gaps like this are the only places where a
     * new constant can take a value between its sorted neighbours without moving later values.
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
     * The btn names run from 2131361878 to 2131361928. btnYes still comes ahead of bufferProgress
     * at 2131361942 because the second letters differ, t before u, and the values follow that
     * order.
     */
    public static final int btnAddUser = 2131361878;
    public static final int btnContact = 2131361887;
    public static final int btnError = 2131361892;
    public static final int btnFullScreen = 2131361893;
    public static final int btnGallery = 2131361894;
    public static final int btnGuestsAdd = 2131361896;
    public static final int btnGuestsRemove = 2131361897;
    public static final int btnNo = 2131361902;
    public static final int btnOk = 2131361903;
    public static final int btnProceed = 2131361905;
    public static final int btnRoomAdd = 2131361913;
    public static final int btnRoomRemove = 2131361914;
    public static final int btnSave = 2131361915;
    public static final int btnVolume = 2131361927;
    public static final int btnYes = 2131361928;
    public static final int bufferProgress = 2131361942;
    public static final int buttonPanel = 2131361943;
    public static final int calendarEndDate = 2131361945;
    public static final int calendarStartDate = 2131361947;
    public static final int cancel_action = 2131361950;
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
     * eTxtAddress1 to eTxtStateEditable sort ahead of edit_query because the uppercase T in the
     * second position has a lower code than lowercase d. The values follow suit: 2131362005 up to
     * 2131362032, then 2131362036 for edit_query.
     */
    public static final int eTxtAddress1 = 2131362005;
    public static final int eTxtCity = 2131362007;
    public static final int eTxtCityEditable = 2131362008;
    public static final int eTxtCountry = 2131362011;
    public static final int eTxtDistrict = 2131362013;
    public static final int eTxtEmailId = 2131362019;
    public static final int eTxtFirstName = 2131362020;
    public static final int eTxtLastName = 2131362022;
    public static final int eTxtMobileNumber = 2131362026;
    public static final int eTxtPinCode = 2131362030;
    public static final int eTxtState = 2131362031;
    public static final int eTxtStateEditable = 2131362032;
    public static final int edit_query = 2131362036;
    public static final int edtSearchCountry = 2131362037;
    public static final int end = 2131362038;
    public static final int end_padder = 2131362039;
    /**
     * From exo_ad_overlay through expanded_menu, 24 names take the 24 consecutive values
     * 2131362048 to 2131362071. A class that names exo_play holds 2131362060 itself. If that value
     * changes here and the class is not recompiled, it keeps the old number.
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
    public static final int friday = 2131362098;
    public static final int ghost_view = 2131362101;
    public static final int glide_custom_view_target_tag = 2131362102;
    public static final int gone = 2131362103;
    public static final int group_divider = 2131362106;
    public static final int grpMember = 2131362108;
    public static final int header = 2131362109;
    public static final int home = 2131362110;
    public static final int horizontal = 2131362112;
    /**
     * iBtnClose sorts before icon for the same uppercase-first reason, so its value, 2131362113,
     * is below icon's 2131362115.
     */
    public static final int iBtnClose = 2131362113;
    public static final int icon = 2131362115;
    public static final int icon_group = 2131362116;
    public static final int icon_only = 2131362117;
    public static final int image = 2131362119;
    public static final int imgCharges = 2131362132;
    public static final int imgClose = 2131362134;
    public static final int imgContactNumber = 2131362135;
    public static final int imgEmailId = 2131362138;
    public static final int imgFlag = 2131362145;
    public static final int imgGallery = 2131362146;
    public static final int imgHotel = 2131362149;
    public static final int imgOccupancy = 2131362154;
    public static final int imgPage = 2131362155;
    public static final int imgRemove = 2131362159;
    public static final int imgScheduleStart = 2131362167;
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
    public static final int list_item = 2131362204;
    /**
     * The lyt names span 2131362211 to 2131362281, with gaps between most neighbours. For example,
     * lytTax2 at 2131362276 and lytViewBtns at 2131362281 leave the four values 2131362277 to
     * 2131362280 unused.
     */
    public static final int lytAddUser = 2131362211;
    public static final int lytBasePrice = 2131362214;
    public static final int lytCharges = 2131362215;
    public static final int lytConfirmButton = 2131362218;
    public static final int lytDate = 2131362221;
    public static final int lytDiscount = 2131362225;
    public static final int lytEditable = 2131362231;
    public static final int lytError = 2131362232;
    public static final int lytForeground = 2131362237;
    public static final int lytGuestCounter = 2131362240;
    public static final int lytHeaderBase = 2131362244;
    public static final int lytHotelName = 2131362245;
    public static final int lytOccupancyType = 2131362253;
    public static final int lytParent = 2131362255;
    public static final int lytPayment = 2131362257;
    public static final int lytPaymentDetails = 2131362258;
    public static final int lytRoomCounter = 2131362267;
    public static final int lytRoot = 2131362268;
    public static final int lytSearch = 2131362270;
    public static final int lytSelectDate = 2131362271;
    public static final int lytSelectors = 2131362272;
    public static final int lytTax1 = 2131362275;
    public static final int lytTax2 = 2131362276;
    public static final int lytViewBtns = 2131362281;
    public static final int masked = 2131362284;
    public static final int match_parent = 2131362285;
    public static final int mcv_pager = 2131362286;
    public static final int media_actions = 2131362287;
    public static final int message = 2131362290;
    public static final int mini = 2131362292;
    public static final int monday = 2131362294;
    public static final int month = 2131362295;
    public static final int month_name = 2131362296;
    public static final int mtrl_child_content_container = 2131362297;
    public static final int mtrl_internal_children_alpha_tag = 2131362298;
    public static final int multiple = 2131362299;
    public static final int multiply = 2131362300;
    /**
     * navigation_header_container jumps from multiply's 2131362300 to 2131362330. That difference
     * of 30 is the widest step between neighbouring values in the table, and it leaves 29 numbers
     * unused.
     */
    public static final int navigation_header_container = 2131362330;
    public static final int never = 2131362331;
    public static final int next = 2131362332;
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
    public static final int pagerGallery = 2131362350;
    public static final int parallax = 2131362352;
    public static final int parent = 2131362353;
    public static final int parentPanel = 2131362354;
    public static final int parent_matrix = 2131362355;
    public static final int percent = 2131362358;
    public static final int pin = 2131362360;
    public static final int playerView = 2131362363;
    public static final int previous = 2131362365;
    /**
     * progressBar sorts ahead of progressVolume, and progressVolume sorts ahead of
     * progress_circular, because uppercase letters come before the underscore. The values keep
     * that order: 2131362369 for progressBar, 2131362409 for progressVolume and 2131362410 for
     * progress_circular.
     */
    public static final int progressBar = 2131362369;
    public static final int progressBar1 = 2131362370;
    public static final int progressCities = 2131362376;
    public static final int progressHotelName = 2131362386;
    public static final int progressListLoading = 2131362388;
    public static final int progressPayment = 2131362394;
    public static final int progressProceed = 2131362396;
    public static final int progressStates = 2131362403;
    public static final int progressTypeName = 2131362405;
    public static final int progressVolume = 2131362409;
    public static final int progress_circular = 2131362410;
    public static final int progress_horizontal = 2131362411;
    /**
     * rLayoutTotalTax comes before radDependent because uppercase L has a lower code than
     * lowercase a. Their values, 2131362417 and 2131362418, are consecutive, so nothing can be
     * placed between them in sorted position without moving later values.
     */
    public static final int rLayoutTotalTax = 2131362417;
    public static final int radDependent = 2131362418;
    public static final int radNonMembers = 2131362419;
    public static final int radSelf = 2131362420;
    public static final int radio = 2131362421;
    public static final int range = 2131362423;
    public static final int recCountry = 2131362427;
    public static final int recGuestsList = 2131362433;
    public static final int recPdf = 2131362436;
    public static final int recyclerAllGallery = 2131362439;
    public static final int recyclerGallery = 2131362448;
    public static final int recyclerHotelNames = 2131362449;
    public static final int recyclerOccupancyTypes = 2131362452;
    public static final int recyclerServerModel = 2131362459;
    public static final int recyclerUser = 2131362463;
    public static final int right = 2131362476;
    public static final int right_icon = 2131362477;
    public static final int right_side = 2131362478;
    public static final int saturday = 2131362482;
    public static final int save_image_matrix = 2131362483;
    public static final int save_non_transition_alpha = 2131362484;
    public static final int save_scale_type = 2131362485;
    public static final int screen = 2131362486;
    public static final int scrollIndicatorDown = 2131362488;
    public static final int scrollIndicatorUp = 2131362489;
    public static final int scrollView = 2131362491;
    public static final int scrollable = 2131362492;
    public static final int searchView = 2131362494;
    /**
     * Because each value is a constant expression, these names can serve as case labels in a
     * switch. That works only while the values stay distinct, since two equal labels in one switch
     * fail to compile. Distinctness holds today because the values rise strictly across the whole
     * table, as in the unbroken run search_badge 2131362495 to search_voice_btn 2131362504.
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
    public static final int single = 2131362513;
    public static final int smallLabel = 2131362514;
    public static final int snackbar_action = 2131362515;
    public static final int snackbar_text = 2131362516;
    /**
     * spacer at 2131362519 through surface_view at 2131362534 take 16 consecutive values. A name
     * added between them in sorted order would push later values up, and every class that names
     * one of those later constants would need recompiling.
     */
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
    public static final int sunday = 2131362533;
    public static final int surface_view = 2131362534;
    public static final int tabMode = 2131362537;
    /**
     * The eight tag_ constants fill 2131362542 to 2131362549 without a gap. The neighbouring value
     * below, 2131362537 for tabMode, leaves four unused numbers in between.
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
     * text2 sorts ahead of textSpacerNoButtons because digits come before uppercase letters.
     * textWatcher sorts ahead of text_input_password_toggle because uppercase W is below the
     * underscore. The values follow: 2131362553 then 2131362554, and 2131362561 then 2131362562.
     */
    public static final int text = 2131362552;
    public static final int text2 = 2131362553;
    public static final int textSpacerNoButtons = 2131362554;
    public static final int textSpacerNoTitle = 2131362555;
    public static final int textWatcher = 2131362561;
    public static final int text_input_password_toggle = 2131362562;
    public static final int textinput_counter = 2131362563;
    public static final int textinput_error = 2131362564;
    public static final int textinput_helper_text = 2131362565;
    public static final int texture_view = 2131362566;
    public static final int thursday = 2131362568;
    /**
     * The til names run from 2131362570 to 2131362589. Several share a suffix with eTxt names
     * above, such as City and State, but nothing in this class links the two sets. Changing a
     * value in one set has no effect on the other.
     */
    public static final int tilAddress1 = 2131362570;
    public static final int tilCity = 2131362571;
    public static final int tilCountry = 2131362574;
    public static final int tilDistrict = 2131362576;
    public static final int tilEmail = 2131362577;
    public static final int tilFirstName = 2131362578;
    public static final int tilLastName = 2131362580;
    public static final int tilMobile = 2131362583;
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
    public static final int touch_outside = 2131362603;
    public static final int transition_current_scene = 2131362605;
    public static final int transition_layout_save = 2131362606;
    public static final int transition_position = 2131362607;
    public static final int transition_scene_layoutid_cache = 2131362608;
    public static final int transition_transform = 2131362609;
    public static final int tuesday = 2131362610;
    /**
     * The txt names, from txtAddGuest at 2131362627 to txtUserName at 2131362849, form the largest
     * group. A name sorts before every longer name it begins, so txtTitle's 2131362832 is below
     * txtTitleNoOfGuests at 2131362836, which is below txtTitleSelectDate at 2131362840.
     */
    public static final int txtAddGuest = 2131362627;
    public static final int txtAddGuestTitle = 2131362628;
    public static final int txtAttendeesTitle = 2131362644;
    public static final int txtBasePrice = 2131362647;
    public static final int txtBookingNote = 2131362653;
    public static final int txtCapacity = 2131362659;
    public static final int txtCharges = 2131362663;
    public static final int txtCityError = 2131362668;
    public static final int txtContactName = 2131362672;
    public static final int txtContactNumber = 2131362673;
    public static final int txtCountryCode = 2131362675;
    public static final int txtCountryName = 2131362676;
    public static final int txtDiscount = 2131362688;
    public static final int txtDiscountPrice = 2131362690;
    public static final int txtEmailId = 2131362696;
    public static final int txtEmptyMsg = 2131362698;
    public static final int txtEndDate = 2131362699;
    public static final int txtError = 2131362700;
    public static final int txtErrorDesc = 2131362702;
    public static final int txtErrorTitle = 2131362704;
    /**
     * txtErrorTitle at 2131362704 and txtExtraBeds at 2131362724 leave 19 unused values between
     * them. This is one of the larger gaps in the txt group.
     */
    public static final int txtExtraBeds = 2131362724;
    public static final int txtFacilityDetails = 2131362725;
    public static final int txtGuestCount = 2131362729;
    public static final int txtGuestDetail = 2131362730;
    public static final int txtGuestMobile = 2131362731;
    public static final int txtGuestName = 2131362732;
    public static final int txtGuests = 2131362734;
    public static final int txtMaxGuests = 2131362747;
    public static final int txtMaxRooms = 2131362750;
    public static final int txtMobileNumber = 2131362754;
    public static final int txtName = 2131362755;
    public static final int txtPendingNoData = 2131362770;
    public static final int txtProfile = 2131362781;
    public static final int txtRoomCount = 2131362793;
    public static final int txtRooms = 2131362794;
    public static final int txtSelectEndDateTitle = 2131362800;
    public static final int txtSelectStartDateTitle = 2131362801;
    public static final int txtSelectedDates = 2131362805;
    public static final int txtSelectedHotel = 2131362806;
    public static final int txtSelectedOccupancy = 2131362807;
    public static final int txtStartDate = 2131362813;
    public static final int txtStatesError = 2131362814;
    /**
     * txtTax1, txtTax1Price, txtTax2 and txtTax2Price take four consecutive values, 2131362821 to
     * 2131362824. Each shorter name sorts before its longer Price form.
     */
    public static final int txtTax1 = 2131362821;
    public static final int txtTax1Price = 2131362822;
    public static final int txtTax2 = 2131362823;
    public static final int txtTax2Price = 2131362824;
    public static final int txtTitle = 2131362832;
    public static final int txtTitleNoOfGuests = 2131362836;
    public static final int txtTitleNoOfRooms = 2131362837;
    public static final int txtTitleSelectDate = 2131362840;
    public static final int txtToSeparator = 2131362841;
    public static final int txtTotal = 2131362842;
    public static final int txtUserName = 2131362849;
    /**
     * unchecked through up take the consecutive values 2131362855 to 2131362858. A name sorting
     * between any two of them would have no free value left.
     */
    public static final int unchecked = 2131362855;
    public static final int uniform = 2131362856;
    public static final int unlabeled = 2131362857;
    public static final int up = 2131362858;
    public static final int vertical = 2131362861;
    public static final int viewHolder = 2131362867;
    public static final int viewSeparator = 2131362873;
    public static final int viewSeparatorHotel = 2131362874;
    public static final int view_offset_helper = 2131362885;
    public static final int visible = 2131362886;
    /**
     * webViewPayment at 2131362889 is followed directly by wednesday, week, when_playing and wide
     * at 2131362890 to 2131362893. Upper and lower case mix here without changing the order,
     * because the names differ in earlier characters.
     */
    public static final int webViewPayment = 2131362889;
    public static final int wednesday = 2131362890;
    public static final int week = 2131362891;
    public static final int when_playing = 2131362892;
    public static final int wide = 2131362893;
    public static final int wrap = 2131362895;
    public static final int wrap_content = 2131362896;
    /**
     * zoom carries the largest value, 2131362898. The 443 constants therefore lie within the 1103
     * numbers from 2131361796 to 2131362898, leaving 660 of them unused. That leaves room to
     * insert names in sorted position at most gaps.
     */
    public static final int zoom = 2131362898;
}
