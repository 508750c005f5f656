/*
 * Holds a fixed table of named int identifiers, one public static final field per name, which
 * other code reads to refer to an element by number rather than by text. Nothing here computes
 * anything or changes after start-up: each value is set once. A field gets its value in one of two
 * ways: from an initializer on its own declaration, or from an assignment in the static block at
 * the end of the class. The two forms look the same in source but behave differently for callers,
 * as the comments below trace. Down the list, the numbers increase while the names follow
 * character-code order, with capitals and underscores counted by their codes.
 */
package ralberen.resources3;

/**
 * Final, with only static fields, so all access goes through the class name, such as
 * ViewIds.btnOk; an instance would carry no data of its own.
 */
public final class ViewIds {
    /**
     * Capitalised, unlike the rest. Java names are case-sensitive, and a capital N has a lower
     * character code than any lowercase letter, so this entry sorts first and holds the smallest
     * number, 2131361796.
     */
    public static final int Notifications = 2131361796;
    public static final int accessibility_action_clickable_span = 2131361801;
    /**
     * The 32 numbered entries from _0 to _31 take consecutive values 2131361802 to 2131361833, but
     * in string order, not numeric order: _1 is 2131361803, _10 is 2131361804, and _2 only comes
     * at 2131361814, right after _19. Code that picks one by index has to map the index through
     * the names; adding the index to the _0 value would give the wrong field for any index above
     * 1.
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
     * Sorts before action_bar because the digit 0 has a lower character code than the underscore.
     * It therefore takes 2131361834, one past accessibility_custom_action_9.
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
    public static final int add = 2131361855;
    public static final int adjust_height = 2131361856;
    public static final int adjust_width = 2131361857;
    public static final int alertTitle = 2131361858;
    public static final int always = 2131361860;
    public static final int async = 2131361864;
    public static final int auto = 2131361865;
    public static final int blocking = 2131361868;
    public static final int bottom = 2131361870;
    public static final int bottomViewEventFilter = 2131361872;
    /**
     * First of the blank finals: it has no value here and gets one exactly once, at the start of
     * the static block (2131361878). Because it is not a constant variable, javac does not copy
     * its value into callers, and it cannot be a case label in a switch statement; callers load it
     * from this class when their code runs. Deleting its assignment, or assigning it a second
     * time, is a compile error.
     */
    public static final int btnAddUser;
    public static final int btnAdultsAdd;
    public static final int btnAdultsRemove;
    public static final int btnChildrenAdd;
    public static final int btnChildrenRemove;
    public static final int btnDateFilter;
    public static final int btnDependentRemove;
    public static final int btnDependentsAdd;
    /**
     * Its initializer is a constant expression, which makes it a compile-time constant. javac
     * copies 2131361892 into every class that reads it, so if the number changes here, those
     * classes keep the old number until they are recompiled. Unlike a blank final, it can serve as
     * a case label.
     */
    public static final int btnError = 2131361892;
    public static final int btnFullScreen = 2131361893;
    public static final int btnJoinEvent;
    /**
     * btnNo (2131361902) and btnOk (2131361903) are inline constants on either side of the
     * block-assigned gap filled by btnJoinEvent (2131361898) and btnProceed (2131361905). This
     * shows the two forms are interleaved purely by name.
     */
    public static final int btnNo = 2131361902;
    public static final int btnOk = 2131361903;
    public static final int btnProceed;
    public static final int btnSoldOutNote;
    public static final int btnVipRemove;
    public static final int btnVipsAdd;
    public static final int btnVolume = 2131361927;
    public static final int btnYes = 2131361928;
    public static final int bufferProgress = 2131361942;
    public static final int buttonPanel = 2131361943;
    public static final int calendarStartDate;
    public static final int calendarToDate;
    public static final int cancel_action = 2131361950;
    public static final int cardEvent = 2131361952;
    public static final int center = 2131361956;
    public static final int checkbox = 2131361960;
    public static final int checked = 2131361961;
    public static final int chkEventMember = 2131361966;
    public static final int chkSelf;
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
    public static final int divider = 2131362002;
    /**
     * The capital T in eTxt sorts ahead of the lowercase d in edit_query. So eTxtEmailId gets
     * 2131362019 from the static block, while edit_query, written inline, gets the later
     * 2131362036.
     */
    public static final int eTxtEmailId;
    public static final int eTxtFirstName;
    public static final int eTxtFromDate;
    public static final int eTxtLastName;
    public static final int eTxtMobileNumber;
    public static final int eTxtToDate;
    public static final int edit_query = 2131362036;
    public static final int end = 2131362038;
    public static final int end_padder = 2131362039;
    /**
     * Three consecutive numbers span both forms: eventDateFilter gets 2131362044 from the block,
     * eventProgressBar has 2131362045 inline, and eventTitle gets 2131362046 from the block. The
     * declaration form says nothing about where a value falls.
     */
    public static final int eventDateFilter;
    public static final int eventProgressBar = 2131362045;
    public static final int eventTitle;
    /**
     * The exo_ entries, from exo_ad_overlay to exo_track_selection_view, hold one unbroken run of
     * 22 values, 2131362048 to 2131362069, all declared inline.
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
    public static final int fabMyEvents;
    public static final int fill = 2131362078;
    public static final int filled = 2131362081;
    public static final int fit = 2131362084;
    public static final int fixed = 2131362085;
    public static final int fixed_height = 2131362086;
    public static final int fixed_width = 2131362087;
    public static final int forever = 2131362091;
    public static final int fragEvents;
    public static final int frameLayout;
    public static final int framePdfFragment = 2131362097;
    public static final int friday = 2131362098;
    public static final int futureEvent = 2131362099;
    public static final int ghost_view = 2131362101;
    public static final int glide_custom_view_target_tag = 2131362102;
    public static final int gone = 2131362103;
    public static final int group_divider = 2131362106;
    public static final int header = 2131362109;
    public static final int home = 2131362110;
    public static final int horizontal = 2131362112;
    public static final int iBtnClose = 2131362113;
    public static final int icon = 2131362115;
    public static final int icon_group = 2131362116;
    public static final int icon_only = 2131362117;
    public static final int image = 2131362119;
    public static final int imgBtnGallery;
    public static final int imgCharges = 2131362132;
    public static final int imgClose = 2131362134;
    public static final int imgContactNumber = 2131362135;
    public static final int imgEmailId = 2131362138;
    public static final int imgEmptyEvents = 2131362139;
    public static final int imgErrorEvents = 2131362140;
    public static final int imgEvent;
    public static final int imgEvents = 2131362142;
    public static final int imgGallery = 2131362146;
    public static final int imgPage = 2131362155;
    public static final int imgRemove;
    public static final int imgSample = 2131362165;
    public static final int imgVideo = 2131362170;
    public static final int imgVideoIcon = 2131362171;
    public static final int imgViewAllEvents;
    public static final int imgYouTubeVideo = 2131362175;
    public static final int imgYouTubeVideoIcon = 2131362176;
    public static final int info = 2131362178;
    public static final int invisible = 2131362179;
    public static final int italic = 2131362180;
    public static final int item_touch_helper_previous_elevation = 2131362182;
    /**
     * lLayoutBooking gets 2131362186 from the block, and the inline lLayoutEventsEmpty continues
     * at 2131362187. The sorted run crosses from one form to the other without a break.
     */
    public static final int lLayoutBooking;
    public static final int lLayoutEventsEmpty = 2131362187;
    public static final int lLayoutEventsError = 2131362188;
    public static final int lLayoutViewAllEvents = 2131362189;
    public static final int labeled = 2131362192;
    public static final int largeLabel = 2131362193;
    public static final int left = 2131362199;
    public static final int light = 2131362200;
    public static final int line1 = 2131362201;
    public static final int line3 = 2131362202;
    public static final int listMode = 2131362203;
    public static final int list_item = 2131362204;
    /**
     * In the lyt group the forms alternate: lytBasePrice, lytConfirmButton, lytError and others
     * carry their value here, while lytAddUser, lytAdults, lytCharges and the rest get theirs from
     * the block. Moving a field from one form to the other keeps its name and number. What changes
     * is whether callers copy the number at compile time or read it at run time.
     */
    public static final int lytAddUser;
    public static final int lytAdults;
    public static final int lytBasePrice = 2131362214;
    public static final int lytCharges;
    public static final int lytChargesDetails;
    public static final int lytChildren;
    public static final int lytConfirmButton = 2131362218;
    public static final int lytDependants;
    public static final int lytDiscount;
    public static final int lytError = 2131362232;
    public static final int lytEventDetails;
    public static final int lytEventsSection;
    public static final int lytEventsTitle = 2131362235;
    public static final int lytForeground = 2131362237;
    public static final int lytGalleryImages;
    public static final int lytHeaderBase = 2131362244;
    public static final int lytPageIndicator = 2131362254;
    public static final int lytParent = 2131362255;
    public static final int lytPayment;
    public static final int lytSelf;
    public static final int lytTax1;
    public static final int lytTax2;
    public static final int lytTotalAmount = 2131362278;
    public static final int lytVips;
    public static final int masked = 2131362284;
    public static final int match_parent = 2131362285;
    public static final int mcv_pager = 2131362286;
    public static final int media_actions = 2131362287;
    public static final int menuEventContact;
    public static final int message = 2131362290;
    public static final int mini = 2131362292;
    public static final int monday = 2131362294;
    public static final int month = 2131362295;
    public static final int month_name = 2131362296;
    public static final int mtrl_child_content_container = 2131362297;
    public static final int mtrl_internal_children_alpha_tag = 2131362298;
    public static final int multiple = 2131362299;
    public static final int multiply = 2131362300;
    public static final int myEmptyItem = 2131362301;
    public static final int nScrollEventDetails;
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
    public static final int pastEvents = 2131362357;
    public static final int percent = 2131362358;
    public static final int pin = 2131362360;
    public static final int playerView = 2131362363;
    public static final int previous = 2131362365;
    public static final int progressBar = 2131362369;
    public static final int progressBar1 = 2131362370;
    /**
     * progressEventBooking, progressEventDetails and progressEvents take 2131362382 to 2131362384
     * from the block. progressListLoading then resumes inline at 2131362388, so sort position, not
     * form, decides each number.
     */
    public static final int progressEventBooking;
    public static final int progressEventDetails;
    public static final int progressEvents;
    public static final int progressListLoading = 2131362388;
    public static final int progressPayment = 2131362394;
    public static final int progressValidateBooking;
    public static final int progressVolume = 2131362409;
    public static final int progress_circular = 2131362410;
    public static final int progress_horizontal = 2131362411;
    public static final int rLayoutBasePrice = 2131362413;
    public static final int rLayoutDiscount;
    public static final int rLayoutTax1;
    public static final int rLayoutTax2;
    public static final int radio = 2131362421;
    public static final int range = 2131362423;
    public static final int recEventAttendees;
    public static final int recEvents;
    public static final int recPdf = 2131362436;
    public static final int recyclerAllGallery = 2131362439;
    public static final int recyclerEvents;
    public static final int recyclerGallery = 2131362448;
    public static final int recyclerUser;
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
    public static final int tabPast = 2131362538;
    /**
     * Sits after tabPast (2131362538) and takes 2131362541 from the static block, just before the
     * tag_ entries begin.
     */
    public static final int tabsBottom;
    /**
     * The eight tag_ entries run from 2131362542 to 2131362549 in one unbroken sequence, all
     * declared inline.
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
     * tax1Percent and tax2Percent get 2131362550 and 2131362551 from the block, and the inline
     * text continues the run at 2131362552.
     */
    public static final int tax1Percent;
    public static final int tax2Percent;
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
     * The til group mixes the forms. tilFromDate (2131362579) and tilToDate (2131362591) are
     * inline, while tilEmail, tilFirstName, tilLastName and tilMobile come from the block.
     * tilFromDate still lands between tilFirstName (2131362578) and tilLastName (2131362580).
     */
    public static final int tilEmail;
    public static final int tilFirstName;
    public static final int tilFromDate = 2131362579;
    public static final int tilLastName;
    public static final int tilMobile;
    public static final int tilToDate = 2131362591;
    public static final int time = 2131362592;
    public static final int title = 2131362593;
    public static final int titleDividerNoCustom = 2131362595;
    public static final int title_template = 2131362596;
    /**
     * Gets 2131362597 from the block, between title_template (2131362596) and top (2131362599).
     */
    public static final int toolbar;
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
     * Most txt fields are blank finals filled in by the static block, so they cannot be case
     * labels. txtAdults, txtChildren, txtContactName, txtEmailId and a few others are inline
     * constants and can.
     */
    public static final int txtActivityTitle;
    public static final int txtAddAttendees;
    public static final int txtAddParticipantsTitle;
    public static final int txtAdultAge;
    public static final int txtAdultCharges;
    /**
     * Its inline 2131362636 sits between txtAdultCharges (2131362635) and the block-assigned
     * txtAdultsCount (2131362637). txtAdultAge and txtAdultCharges sort first because a capital
     * letter has a lower code than the lowercase s.
     */
    public static final int txtAdults = 2131362636;
    public static final int txtAdultsCount;
    public static final int txtAttendeeCount;
    public static final int txtAttendeesTitle;
    public static final int txtBasePrice;
    public static final int txtBookingAmountTitle;
    public static final int txtBookingCharges;
    public static final int txtBookingFor;
    public static final int txtCharges;
    public static final int txtChildren = 2131362664;
    public static final int txtChildrenAge;
    public static final int txtChildrenCharges;
    public static final int txtChildrenCount;
    public static final int txtContactName = 2131362672;
    public static final int txtContactNumber = 2131362673;
    public static final int txtDate = 2131362680;
    public static final int txtDependantCharges;
    public static final int txtDependantError;
    public static final int txtDependants = 2131362684;
    public static final int txtDependentCount;
    public static final int txtDiscount;
    public static final int txtDiscountAmount;
    public static final int txtEmailId = 2131362696;
    public static final int txtEmptyEvents = 2131362697;
    public static final int txtError;
    public static final int txtErrorBooking = 2131362701;
    public static final int txtErrorDesc = 2131362702;
    public static final int txtErrorEvents = 2131362703;
    public static final int txtErrorTitle = 2131362704;
    public static final int txtEventBasePrice;
    public static final int txtEventDate;
    public static final int txtEventDescription;
    public static final int txtEventError;
    public static final int txtEventFree;
    public static final int txtEventLocation;
    public static final int txtEventMaxAdults;
    public static final int txtEventMaxChildren;
    public static final int txtEventMaxDependent;
    public static final int txtEventMaxVip;
    public static final int txtEventName;
    public static final int txtEventNote;
    public static final int txtEventPricingDiscount;
    public static final int txtEventPricingTax1;
    public static final int txtEventPricingTax2;
    public static final int txtEventRemainingCount;
    public static final int txtEventSchedule;
    public static final int txtEventTime;
    public static final int txtEventTitle;
    public static final int txtFilterTitle;
    public static final int txtMemberCharges;
    public static final int txtMobileNumber;
    public static final int txtPendingNoData = 2131362770;
    public static final int txtProfile = 2131362781;
    public static final int txtRefundable;
    public static final int txtSelf = 2131362808;
    public static final int txtSoldOut;
    /**
     * The capital S puts txtTSubTitle (2131362820) ahead of txtTax1 (2131362821), the reverse of a
     * case-insensitive ordering.
     */
    public static final int txtTSubTitle = 2131362820;
    public static final int txtTax1;
    public static final int txtTax1Price;
    public static final int txtTax2;
    public static final int txtTax2Price;
    public static final int txtTitle = 2131362832;
    public static final int txtTotal;
    public static final int txtTotalAttendees;
    public static final int txtUserName;
    public static final int txtViewAllEvents = 2131362851;
    public static final int txtVipCharges;
    public static final int txtVipCount;
    public static final int txtVips = 2131362854;
    public static final int unchecked = 2131362855;
    public static final int uniform = 2131362856;
    public static final int unlabeled = 2131362857;
    public static final int up = 2131362858;
    public static final int vertical = 2131362861;
    public static final int viewHolder = 2131362867;
    public static final int viewPager = 2131362870;
    /**
     * The last blank final. Its 2131362873 falls between viewPager (2131362870) and
     * view_offset_helper (2131362885), because a capital S has a lower code than the underscore.
     */
    public static final int viewSeparator;
    public static final int view_offset_helper = 2131362885;
    public static final int visible = 2131362886;
    public static final int webViewPayment = 2131362889;
    public static final int wednesday = 2131362890;
    public static final int week = 2131362891;
    public static final int when_playing = 2131362892;
    public static final int wide = 2131362893;
    public static final int wrap = 2131362895;
    public static final int wrap_content = 2131362896;
    /**
     * The highest value in the class, 2131362898, is still below Integer.MAX_VALUE (2147483647),
     * so every entry is a positive value within the range of int.
     */
    public static final int zoom = 2131362898;

    static {
        // Runs once, when ViewIds is initialised, for example on the first read of a blank final
        // such as btnAddUser. Reading an inline constant such as btnOk does not trigger it,
        // because that value already sits in the caller. Each assignment matches one field
        // declared above without an initializer, and the assignments follow the same order as
        // those declarations.
        btnAddUser = 2131361878;
        btnAdultsAdd = 2131361879;
        btnAdultsRemove = 2131361880;
        btnChildrenAdd = 2131361884;
        btnChildrenRemove = 2131361885;
        btnDateFilter = 2131361889;
        btnDependentRemove = 2131361890;
        btnDependentsAdd = 2131361891;
        btnJoinEvent = 2131361898;
        btnProceed = 2131361905;
        btnSoldOutNote = 2131361919;
        btnVipRemove = 2131361925;
        btnVipsAdd = 2131361926;
        // calendarStartDate and calendarToDate get adjacent numbers, 2131361947 and 2131361948,
        // because no other name sorts between them.
        calendarStartDate = 2131361947;
        calendarToDate = 2131361948;
        // chkSelf gets 2131361968, which places it after the inline chkEventMember (2131361966)
        // and before chronometer (2131361972).
        chkSelf = 2131361968;
        eTxtEmailId = 2131362019;
        eTxtFirstName = 2131362020;
        eTxtFromDate = 2131362021;
        eTxtLastName = 2131362022;
        eTxtMobileNumber = 2131362026;
        eTxtToDate = 2131362034;
        eventDateFilter = 2131362044;
        eventTitle = 2131362046;
        // fabMyEvents, fragEvents and frameLayout get their values here, while their inline
        // neighbours such as fill and framePdfFragment keep theirs on the declaration. For
        // example, frameLayout's 2131362096 is one below framePdfFragment's 2131362097.
        fabMyEvents = 2131362075;
        fragEvents = 2131362094;
        frameLayout = 2131362096;
        imgBtnGallery = 2131362127;
        imgEvent = 2131362141;
        imgRemove = 2131362159;
        imgViewAllEvents = 2131362173;
        lLayoutBooking = 2131362186;
        lytAddUser = 2131362211;
        lytAdults = 2131362212;
        lytCharges = 2131362215;
        lytChargesDetails = 2131362216;
        lytChildren = 2131362217;
        lytDependants = 2131362223;
        lytDiscount = 2131362225;
        lytEventDetails = 2131362233;
        lytEventsSection = 2131362234;
        lytGalleryImages = 2131362239;
        lytPayment = 2131362257;
        lytSelf = 2131362273;
        lytTax1 = 2131362275;
        lytTax2 = 2131362276;
        lytVips = 2131362282;
        // menuEventContact gets 2131362288, which falls between the inline media_actions
        // (2131362287) and message (2131362290).
        menuEventContact = 2131362288;
        nScrollEventDetails = 2131362302;
        progressEventBooking = 2131362382;
        progressEventDetails = 2131362383;
        progressEvents = 2131362384;
        progressValidateBooking = 2131362407;
        rLayoutDiscount = 2131362414;
        rLayoutTax1 = 2131362415;
        rLayoutTax2 = 2131362416;
        recEventAttendees = 2131362430;
        recEvents = 2131362431;
        recyclerEvents = 2131362447;
        recyclerUser = 2131362463;
        tabsBottom = 2131362541;
        tax1Percent = 2131362550;
        tax2Percent = 2131362551;
        tilEmail = 2131362577;
        tilFirstName = 2131362578;
        tilLastName = 2131362580;
        tilMobile = 2131362583;
        toolbar = 2131362597;
        // From here to the end, each txt assignment fills a blank final declared among the txt
        // fields above. The inline txt constants cannot be assigned here, since a final field that
        // already has an initializer is a compile error to assign again.
        txtActivityTitle = 2131362621;
        txtAddAttendees = 2131362626;
        txtAddParticipantsTitle = 2131362630;
        txtAdultAge = 2131362634;
        txtAdultCharges = 2131362635;
        txtAdultsCount = 2131362637;
        txtAttendeeCount = 2131362643;
        txtAttendeesTitle = 2131362644;
        txtBasePrice = 2131362647;
        txtBookingAmountTitle = 2131362648;
        txtBookingCharges = 2131362649;
        txtBookingFor = 2131362652;
        txtCharges = 2131362663;
        txtChildrenAge = 2131362665;
        txtChildrenCharges = 2131362666;
        txtChildrenCount = 2131362667;
        txtDependantCharges = 2131362682;
        txtDependantError = 2131362683;
        txtDependentCount = 2131362685;
        txtDiscount = 2131362688;
        txtDiscountAmount = 2131362689;
        // txtError gets 2131362700, one below the inline txtErrorBooking (2131362701), because a
        // name that is a prefix of another sorts first.
        txtError = 2131362700;
        txtEventBasePrice = 2131362705;
        txtEventDate = 2131362706;
        txtEventDescription = 2131362707;
        txtEventError = 2131362708;
        txtEventFree = 2131362709;
        txtEventLocation = 2131362710;
        txtEventMaxAdults = 2131362711;
        txtEventMaxChildren = 2131362712;
        txtEventMaxDependent = 2131362713;
        txtEventMaxVip = 2131362714;
        txtEventName = 2131362715;
        txtEventNote = 2131362716;
        txtEventPricingDiscount = 2131362717;
        txtEventPricingTax1 = 2131362718;
        txtEventPricingTax2 = 2131362719;
        txtEventRemainingCount = 2131362720;
        txtEventSchedule = 2131362721;
        txtEventTime = 2131362722;
        txtEventTitle = 2131362723;
        txtFilterTitle = 2131362727;
        txtMemberCharges = 2131362752;
        txtMobileNumber = 2131362754;
        txtRefundable = 2131362785;
        txtSoldOut = 2131362812;
        txtTax1 = 2131362821;
        txtTax1Price = 2131362822;
        txtTax2 = 2131362823;
        txtTax2Price = 2131362824;
        txtTotal = 2131362842;
        txtTotalAttendees = 2131362843;
        txtUserName = 2131362849;
        txtVipCharges = 2131362852;
        txtVipCount = 2131362853;
        // The closing assignment. Once it has run, every blank final in the class holds its
        // number; before the block finishes, code running inside this initializer would read 0 for
        // any field not yet assigned.
        viewSeparator = 2131362873;
    }
}
