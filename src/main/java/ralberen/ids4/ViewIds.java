/*
 * Declares one holder of named int constants that works only as a lookup table: each field is
 * public, static and final, and holds a fixed hexadecimal literal, with no methods, state or call
 * order. Every value has the same upper 16 bits, 0x7f0a, and the lower 16 bits rise with the field
 * names in case-sensitive string order, so the value follows a name's sorted position rather than
 * any meaning in it. All values are distinct, which lets any one of them be mapped back to exactly
 * one name. Callers read the fields directly.
 */
package ralberen.ids4;

/**
 * The class is final but declares no constructor, so Java supplies a public no-argument one; an
 * instance would carry no state, because every field is static. Each field is a compile-time
 * constant: Java copies its value into any class that reads it at compile time, so changing a
 * value here has no effect on already compiled callers until they are recompiled. Being constants,
 * the fields can also serve as case labels in a switch over an int. No two of them share a value,
 * so such a switch never gets a duplicate label from this class.
 */
public final class ViewIds {

    /**
     * Sorts first because names are ordered by character code, and an uppercase letter comes
     * before every lowercase one. Values are not contiguous: this constant is 0x7f0a0004, and the
     * next is 0x7f0a0009, so 0x7f0a0005 through 0x7f0a0008 belong to no name here. Code must not
     * step from one value to the next by adding one.
     */
    public static final int Notifications = 0x7f0a0004;
    public static final int accessibility_action_clickable_span = 0x7f0a0009;
    /**
     * The custom-action run uses 32 consecutive values, 0x7f0a000a through 0x7f0a0029, for
     * suffixes 0 to 31, but they are assigned in string order, not numeric order. After _1 at
     * 0x7f0a000b come _10 to _19, so _10 is 0x7f0a000c, not base plus ten.
     */
    public static final int accessibility_custom_action_0 = 0x7f0a000a;
    public static final int accessibility_custom_action_1 = 0x7f0a000b;
    public static final int accessibility_custom_action_10 = 0x7f0a000c;
    public static final int accessibility_custom_action_11 = 0x7f0a000d;
    public static final int accessibility_custom_action_12 = 0x7f0a000e;
    public static final int accessibility_custom_action_13 = 0x7f0a000f;
    public static final int accessibility_custom_action_14 = 0x7f0a0010;
    public static final int accessibility_custom_action_15 = 0x7f0a0011;
    public static final int accessibility_custom_action_16 = 0x7f0a0012;
    public static final int accessibility_custom_action_17 = 0x7f0a0013;
    public static final int accessibility_custom_action_18 = 0x7f0a0014;
    public static final int accessibility_custom_action_19 = 0x7f0a0015;
    /**
     * Suffix 2 lands at 0x7f0a0016 because the ten names _10 to _19 sort before it. To get the
     * constant for a numeric index, look up the named field; computing 0x7f0a000a plus the index
     * is correct only for 0 and 1.
     */
    public static final int accessibility_custom_action_2 = 0x7f0a0016;
    public static final int accessibility_custom_action_20 = 0x7f0a0017;
    public static final int accessibility_custom_action_21 = 0x7f0a0018;
    public static final int accessibility_custom_action_22 = 0x7f0a0019;
    public static final int accessibility_custom_action_23 = 0x7f0a001a;
    public static final int accessibility_custom_action_24 = 0x7f0a001b;
    public static final int accessibility_custom_action_25 = 0x7f0a001c;
    public static final int accessibility_custom_action_26 = 0x7f0a001d;
    public static final int accessibility_custom_action_27 = 0x7f0a001e;
    public static final int accessibility_custom_action_28 = 0x7f0a001f;
    public static final int accessibility_custom_action_29 = 0x7f0a0020;
    public static final int accessibility_custom_action_3 = 0x7f0a0021;
    public static final int accessibility_custom_action_30 = 0x7f0a0022;
    public static final int accessibility_custom_action_31 = 0x7f0a0023;
    public static final int accessibility_custom_action_4 = 0x7f0a0024;
    public static final int accessibility_custom_action_5 = 0x7f0a0025;
    public static final int accessibility_custom_action_6 = 0x7f0a0026;
    public static final int accessibility_custom_action_7 = 0x7f0a0027;
    public static final int accessibility_custom_action_8 = 0x7f0a0028;
    /**
     * Suffix 9 sorts after every other entry in the run and so takes the run's last value,
     * 0x7f0a0029. Adding a suffix such as _32 would place it in string order between _31 and _4,
     * not after _9.
     */
    public static final int accessibility_custom_action_9 = 0x7f0a0029;
    /**
     * Values from here on continue the alphabetical climb, with the next name getting the next
     * value. Gaps are left where a name is absent: for example, actions is 0x7f0a003c and add is
     * 0x7f0a003f.
     */
    public static final int action0 = 0x7f0a002a;
    public static final int action_bar = 0x7f0a002b;
    public static final int action_bar_activity_content = 0x7f0a002c;
    public static final int action_bar_container = 0x7f0a002d;
    public static final int action_bar_root = 0x7f0a002e;
    public static final int action_bar_spinner = 0x7f0a002f;
    public static final int action_bar_subtitle = 0x7f0a0030;
    public static final int action_bar_title = 0x7f0a0031;
    public static final int action_container = 0x7f0a0032;
    public static final int action_context_bar = 0x7f0a0033;
    public static final int action_divider = 0x7f0a0034;
    public static final int action_image = 0x7f0a0035;
    public static final int action_menu_divider = 0x7f0a0036;
    public static final int action_menu_presenter = 0x7f0a0037;
    public static final int action_mode_bar = 0x7f0a0038;
    public static final int action_mode_bar_stub = 0x7f0a0039;
    public static final int action_mode_close_button = 0x7f0a003a;
    public static final int action_text = 0x7f0a003b;
    public static final int actions = 0x7f0a003c;
    public static final int activity_chooser_view_content = 0x7f0a003d;
    public static final int add = 0x7f0a003f;
    public static final int adjust_height = 0x7f0a0040;
    public static final int adjust_width = 0x7f0a0041;
    public static final int alertTitle = 0x7f0a0042;
    public static final int async = 0x7f0a0048;
    public static final int auto = 0x7f0a0049;
    public static final int blocking = 0x7f0a004c;
    public static final int bottom = 0x7f0a004e;
    /**
     * The btn-prefixed names take scattered values, 0x7f0a0051 up to 0x7f0a0088, because other
     * names sort between them. Their values show nothing about how near or related the named items
     * are.
     */
    public static final int btnAdd = 0x7f0a0051;
    public static final int btnAddDependants = 0x7f0a0052;
    public static final int btnAddGuests = 0x7f0a0053;
    public static final int btnAddMembers = 0x7f0a0054;
    public static final int btnAddUser = 0x7f0a0056;
    public static final int btnConfirmBooking = 0x7f0a005e;
    public static final int btnError = 0x7f0a0064;
    public static final int btnNo = 0x7f0a006e;
    public static final int btnOk = 0x7f0a006f;
    public static final int btnProceed = 0x7f0a0071;
    public static final int btnRemove = 0x7f0a0075;
    public static final int btnSave = 0x7f0a007b;
    public static final int btnSubmit = 0x7f0a0080;
    public static final int btnYes = 0x7f0a0088;
    public static final int buttonPanel = 0x7f0a0097;
    public static final int calendarDate = 0x7f0a0098;
    public static final int cancel_action = 0x7f0a009e;
    public static final int center = 0x7f0a00a4;
    public static final int checkbox = 0x7f0a00a8;
    public static final int checked = 0x7f0a00a9;
    public static final int chkAdd = 0x7f0a00ac;
    public static final int chkSelf = 0x7f0a00b0;
    public static final int chronometer = 0x7f0a00b4;
    public static final int container = 0x7f0a00b9;
    public static final int content = 0x7f0a00ba;
    public static final int contentPanel = 0x7f0a00bb;
    public static final int coordinator = 0x7f0a00bd;
    public static final int custom = 0x7f0a00bf;
    public static final int customPanel = 0x7f0a00c0;
    public static final int dark = 0x7f0a00c1;
    public static final int dataBinding = 0x7f0a00c4;
    public static final int decor_content_parent = 0x7f0a00c5;
    public static final int default_activity_button = 0x7f0a00c7;
    public static final int design_bottom_sheet = 0x7f0a00c9;
    public static final int design_menu_item_action_area = 0x7f0a00ca;
    public static final int design_menu_item_action_area_stub = 0x7f0a00cb;
    public static final int design_menu_item_text = 0x7f0a00cc;
    public static final int design_navigation_view = 0x7f0a00cd;
    public static final int dialog_button = 0x7f0a00ce;
    /**
     * The eTxt-prefixed constants share no value range with the til-prefixed ones that use the
     * same suffixes. For example, eTxtCity is 0x7f0a00d7, while tilCity is 0x7f0a030b; a shared
     * suffix never implies a shared value or a fixed offset between the two.
     */
    public static final int eTxtAddress1 = 0x7f0a00d5;
    public static final int eTxtCity = 0x7f0a00d7;
    /**
     * eTxtCityEditable directly follows eTxtCity (0x7f0a00d7 and 0x7f0a00d8) only because no other
     * name sorts between them. The eTxtState and eTxtStateEditable pair at 0x7f0a00ef and
     * 0x7f0a00f0 is adjacent for the same reason.
     */
    public static final int eTxtCityEditable = 0x7f0a00d8;
    public static final int eTxtCountry = 0x7f0a00db;
    public static final int eTxtDistrict = 0x7f0a00dd;
    public static final int eTxtEmailId = 0x7f0a00e3;
    public static final int eTxtFirstName = 0x7f0a00e4;
    public static final int eTxtLastName = 0x7f0a00e6;
    public static final int eTxtMembershipNo = 0x7f0a00e8;
    public static final int eTxtMobileNumber = 0x7f0a00ea;
    public static final int eTxtPinCode = 0x7f0a00ee;
    public static final int eTxtState = 0x7f0a00ef;
    public static final int eTxtStateEditable = 0x7f0a00f0;
    public static final int edit_query = 0x7f0a00f4;
    public static final int edtSearchCountry = 0x7f0a00f5;
    public static final int end = 0x7f0a00f6;
    public static final int end_padder = 0x7f0a00f7;
    /**
     * The widest gap in the table sits here: end_padder is 0x7f0a00f7, and this constant is
     * 0x7f0a0116, so the 30 values between them have no field.
     */
    public static final int expand_activities_button = 0x7f0a0116;
    public static final int expanded_menu = 0x7f0a0117;
    public static final int fill = 0x7f0a011e;
    public static final int filled = 0x7f0a0121;
    public static final int fixed = 0x7f0a0125;
    public static final int forever = 0x7f0a012b;
    /**
     * The weekday constants follow alphabetical order, not calendar order: friday 0x7f0a0132,
     * monday 0x7f0a01f6, saturday 0x7f0a02b2, sunday 0x7f0a02e5, thursday 0x7f0a0308, tuesday
     * 0x7f0a0332, wednesday 0x7f0a044a. A day's calendar position therefore cannot be derived from
     * its value by subtraction or comparison.
     */
    public static final int friday = 0x7f0a0132;
    public static final int ghost_view = 0x7f0a0135;
    public static final int glide_custom_view_target_tag = 0x7f0a0136;
    public static final int gone = 0x7f0a0137;
    public static final int group_divider = 0x7f0a013a;
    public static final int header = 0x7f0a013d;
    public static final int home = 0x7f0a013e;
    public static final int horizontal = 0x7f0a0140;
    public static final int icon = 0x7f0a0143;
    public static final int icon_group = 0x7f0a0144;
    public static final int icon_only = 0x7f0a0145;
    public static final int image = 0x7f0a0147;
    public static final int imgActivity = 0x7f0a0148;
    public static final int imgCharges = 0x7f0a0154;
    public static final int imgContactNumber = 0x7f0a0157;
    public static final int imgDelete = 0x7f0a0158;
    public static final int imgEmailId = 0x7f0a015a;
    public static final int imgFlag = 0x7f0a0161;
    public static final int imgGuests = 0x7f0a0163;
    public static final int imgRemove = 0x7f0a016f;
    public static final int imgResource = 0x7f0a0174;
    public static final int imgSchedule = 0x7f0a0176;
    public static final int info = 0x7f0a0182;
    public static final int invisible = 0x7f0a0183;
    public static final int italic = 0x7f0a0184;
    public static final int item_touch_helper_previous_elevation = 0x7f0a0186;
    public static final int labeled = 0x7f0a0190;
    public static final int largeLabel = 0x7f0a0191;
    public static final int left = 0x7f0a0197;
    public static final int light = 0x7f0a0198;
    /**
     * line1 is 0x7f0a0199 and line3 is 0x7f0a019a, with no line2, so the trailing digit is part of
     * the name, not an index into a series.
     */
    public static final int line1 = 0x7f0a0199;
    public static final int line3 = 0x7f0a019a;
    public static final int listMode = 0x7f0a019b;
    public static final int list_item = 0x7f0a019c;
    public static final int lytAddOns = 0x7f0a01a1;
    public static final int lytBasePrice = 0x7f0a01a6;
    public static final int lytCharges = 0x7f0a01a7;
    public static final int lytConfirmButton = 0x7f0a01aa;
    public static final int lytCourse = 0x7f0a01ab;
    public static final int lytDiscount = 0x7f0a01b1;
    public static final int lytDuration = 0x7f0a01b6;
    public static final int lytEditable = 0x7f0a01b7;
    public static final int lytError = 0x7f0a01b8;
    public static final int lytFacility = 0x7f0a01bc;
    public static final int lytGuests = 0x7f0a01c2;
    public static final int lytHeaderBase = 0x7f0a01c4;
    public static final int lytParticipantType = 0x7f0a01d0;
    public static final int lytPaymentDetails = 0x7f0a01d2;
    public static final int lytResource = 0x7f0a01d9;
    public static final int lytRoot = 0x7f0a01dc;
    public static final int lytSchedule = 0x7f0a01dd;
    public static final int lytSearch = 0x7f0a01de;
    public static final int lytSelectors = 0x7f0a01e0;
    /**
     * lytTax1 and lytTax2 are adjacent (0x7f0a01e3 and 0x7f0a01e4). The matching txtTax names are
     * interleaved with their Price variants instead: txtTax1 0x7f0a0405, txtTax1Price 0x7f0a0406,
     * txtTax2 0x7f0a0407, txtTax2Price 0x7f0a0408. This is because "txtTax1Price" sorts before
     * "txtTax2".
     */
    public static final int lytTax1 = 0x7f0a01e3;
    public static final int lytTax2 = 0x7f0a01e4;
    public static final int lytTimeSlots = 0x7f0a01e5;
    public static final int masked = 0x7f0a01ec;
    /**
     * Despite its name, match_parent is just another table entry, an int 0x7f0a01ed from the same
     * sequence, unrelated in value to wrap_content at 0x7f0a0450.
     */
    public static final int match_parent = 0x7f0a01ed;
    public static final int mcv_pager = 0x7f0a01ee;
    public static final int media_actions = 0x7f0a01ef;
    public static final int message = 0x7f0a01f2;
    public static final int mini = 0x7f0a01f4;
    public static final int monday = 0x7f0a01f6;
    public static final int month = 0x7f0a01f7;
    public static final int month_name = 0x7f0a01f8;
    public static final int mtrl_child_content_container = 0x7f0a01f9;
    public static final int mtrl_internal_children_alpha_tag = 0x7f0a01fa;
    public static final int multiple = 0x7f0a01fb;
    public static final int multiply = 0x7f0a01fc;
    public static final int navigation_header_container = 0x7f0a021a;
    public static final int next = 0x7f0a021c;
    public static final int none = 0x7f0a021f;
    public static final int normal = 0x7f0a0220;
    public static final int notification_background = 0x7f0a0221;
    public static final int notification_main_column = 0x7f0a0222;
    public static final int notification_main_column_container = 0x7f0a0223;
    public static final int off = 0x7f0a0224;
    public static final int on = 0x7f0a0225;
    public static final int onAttachStateChangeListener = 0x7f0a0226;
    public static final int onDateChanged = 0x7f0a0227;
    public static final int outline = 0x7f0a022c;
    public static final int packed = 0x7f0a022d;
    public static final int parallax = 0x7f0a0230;
    public static final int parent = 0x7f0a0231;
    public static final int parentPanel = 0x7f0a0232;
    public static final int parent_matrix = 0x7f0a0233;
    public static final int percent = 0x7f0a0236;
    public static final int pin = 0x7f0a0238;
    public static final int previous = 0x7f0a023d;
    /**
     * progressBar and progressBar1 differ only by the trailing digit and have adjacent values,
     * 0x7f0a0241 and 0x7f0a0242. A wrong choice between them still compiles and yields a valid but
     * different value.
     */
    public static final int progressBar = 0x7f0a0241;
    public static final int progressBar1 = 0x7f0a0242;
    public static final int progressCities = 0x7f0a0248;
    public static final int progressCount = 0x7f0a024a;
    public static final int progressCourse = 0x7f0a024b;
    public static final int progressParticipants = 0x7f0a0259;
    public static final int progressPayment = 0x7f0a025a;
    public static final int progressProceed = 0x7f0a025c;
    public static final int progressResourcesName = 0x7f0a0262;
    public static final int progressStates = 0x7f0a0263;
    public static final int progressTimeSlot = 0x7f0a0264;
    public static final int progressValidate = 0x7f0a0266;
    public static final int progress_circular = 0x7f0a026a;
    public static final int progress_horizontal = 0x7f0a026b;
    public static final int radio = 0x7f0a0275;
    public static final int range = 0x7f0a0277;
    /**
     * This field is the one declared away from its value order. In case-sensitive order,
     * "rLayoutTotalTax" sorts before "radio" because 'L' has a lower code than 'a', so its value
     * 0x7f0a0271 falls between progress_horizontal (0x7f0a026b) and radio (0x7f0a0275).
     * Declaration position does not affect the value, but anyone reading the values as sorted by
     * line should expect this one exception.
     */
    public static final int rLayoutTotalTax = 0x7f0a0271;
    public static final int recAddOnsList = 0x7f0a0278;
    public static final int recAddParticipants = 0x7f0a0279;
    public static final int recCountry = 0x7f0a027b;
    public static final int recFacilities = 0x7f0a0280;
    public static final int recyclerActivities = 0x7f0a0286;
    public static final int recyclerCourse = 0x7f0a028c;
    public static final int recyclerDependants = 0x7f0a028d;
    public static final int recyclerParticipantTypes = 0x7f0a0296;
    public static final int recyclerResources = 0x7f0a029a;
    public static final int recyclerServerModel = 0x7f0a029b;
    /**
     * recyclerTimeSlot (0x7f0a029c) and recyclerTimeSlots (0x7f0a029d) differ by one letter and
     * one value. Both are valid constants, so swapping them raises no compile error.
     */
    public static final int recyclerTimeSlot = 0x7f0a029c;
    public static final int recyclerTimeSlots = 0x7f0a029d;
    public static final int recyclerUsers = 0x7f0a02a0;
    public static final int refImgFacility = 0x7f0a02a6;
    public static final int refLytName = 0x7f0a02a7;
    public static final int refLytParticipantActions = 0x7f0a02a8;
    public static final int refLytParticipants = 0x7f0a02a9;
    public static final int right = 0x7f0a02ac;
    public static final int right_icon = 0x7f0a02ad;
    public static final int right_side = 0x7f0a02ae;
    public static final int saturday = 0x7f0a02b2;
    public static final int save_image_matrix = 0x7f0a02b3;
    public static final int save_non_transition_alpha = 0x7f0a02b4;
    public static final int save_scale_type = 0x7f0a02b5;
    public static final int screen = 0x7f0a02b6;
    public static final int scrollIndicatorDown = 0x7f0a02b8;
    public static final int scrollIndicatorUp = 0x7f0a02b9;
    public static final int scrollView = 0x7f0a02bb;
    public static final int scrollable = 0x7f0a02bc;
    public static final int searchView = 0x7f0a02be;
    public static final int search_badge = 0x7f0a02bf;
    public static final int search_bar = 0x7f0a02c0;
    public static final int search_button = 0x7f0a02c1;
    public static final int search_close_btn = 0x7f0a02c2;
    public static final int search_edit_frame = 0x7f0a02c3;
    public static final int search_go_btn = 0x7f0a02c4;
    public static final int search_mag_icon = 0x7f0a02c5;
    public static final int search_plate = 0x7f0a02c6;
    public static final int search_src_text = 0x7f0a02c7;
    public static final int search_voice_btn = 0x7f0a02c8;
    public static final int select_dialog_listview = 0x7f0a02cb;
    public static final int selected = 0x7f0a02cc;
    public static final int shortcut = 0x7f0a02cd;
    public static final int single = 0x7f0a02d1;
    public static final int smallLabel = 0x7f0a02d2;
    public static final int snackbar_action = 0x7f0a02d3;
    public static final int snackbar_text = 0x7f0a02d4;
    public static final int spacer = 0x7f0a02d7;
    public static final int split_action_bar = 0x7f0a02d9;
    public static final int spread = 0x7f0a02da;
    public static final int spread_inside = 0x7f0a02db;
    public static final int src_atop = 0x7f0a02dc;
    public static final int src_in = 0x7f0a02dd;
    public static final int src_over = 0x7f0a02de;
    public static final int standard = 0x7f0a02df;
    public static final int start = 0x7f0a02e0;
    public static final int status_bar_latest_event_content = 0x7f0a02e1;
    public static final int stretch = 0x7f0a02e2;
    public static final int submenuarrow = 0x7f0a02e3;
    public static final int submit_area = 0x7f0a02e4;
    public static final int sunday = 0x7f0a02e5;
    public static final int tabMode = 0x7f0a02e9;
    /**
     * The tag_ run is contiguous, 0x7f0a02ee through 0x7f0a02f5, because the eight names sort
     * together with nothing between them. A value can still be checked for membership in this run
     * with a range test, but only while no new name sorts into it.
     */
    public static final int tag_accessibility_actions = 0x7f0a02ee;
    public static final int tag_accessibility_clickable_spans = 0x7f0a02ef;
    public static final int tag_accessibility_heading = 0x7f0a02f0;
    public static final int tag_accessibility_pane_title = 0x7f0a02f1;
    public static final int tag_screen_reader_focusable = 0x7f0a02f2;
    public static final int tag_transition_group = 0x7f0a02f3;
    public static final int tag_unhandled_key_event_manager = 0x7f0a02f4;
    public static final int tag_unhandled_key_listeners = 0x7f0a02f5;
    public static final int text = 0x7f0a02f8;
    public static final int text2 = 0x7f0a02f9;
    public static final int textSpacerNoButtons = 0x7f0a02fa;
    public static final int textSpacerNoTitle = 0x7f0a02fb;
    public static final int textWatcher = 0x7f0a0301;
    public static final int text_input_password_toggle = 0x7f0a0302;
    public static final int textinput_counter = 0x7f0a0303;
    public static final int textinput_error = 0x7f0a0304;
    public static final int textinput_helper_text = 0x7f0a0305;
    public static final int thursday = 0x7f0a0308;
    /**
     * The til-prefixed run spans 0x7f0a030a to 0x7f0a031d, with gaps where unlisted names would
     * sort, such as 0x7f0a030c and 0x7f0a030d between tilCity and tilCountry.
     */
    public static final int tilAddress1 = 0x7f0a030a;
    public static final int tilCity = 0x7f0a030b;
    public static final int tilCountry = 0x7f0a030e;
    public static final int tilDistrict = 0x7f0a0310;
    public static final int tilEmail = 0x7f0a0311;
    public static final int tilFirstName = 0x7f0a0312;
    public static final int tilLastName = 0x7f0a0314;
    public static final int tilMembershipNo = 0x7f0a0316;
    public static final int tilMobile = 0x7f0a0317;
    public static final int tilPinCode = 0x7f0a031c;
    public static final int tilState = 0x7f0a031d;
    public static final int time = 0x7f0a0320;
    public static final int title = 0x7f0a0321;
    public static final int titleDividerNoCustom = 0x7f0a0323;
    public static final int title_template = 0x7f0a0324;
    public static final int toolbar = 0x7f0a0325;
    public static final int top = 0x7f0a0327;
    public static final int topPanel = 0x7f0a0328;
    public static final int touch_outside = 0x7f0a032b;
    public static final int transition_current_scene = 0x7f0a032d;
    public static final int transition_layout_save = 0x7f0a032e;
    public static final int transition_position = 0x7f0a032f;
    public static final int transition_scene_layoutid_cache = 0x7f0a0330;
    public static final int transition_transform = 0x7f0a0331;
    public static final int tuesday = 0x7f0a0332;
    /**
     * The txt-prefixed names form the largest prefix group, from 0x7f0a033c to 0x7f0a0421, and
     * their values rise in name order. Similar names sit at adjacent values: txtContactName,
     * txtContactNumber, txtCount, txtCountryCode and txtCountryName run 0x7f0a0370 through
     * 0x7f0a0374.
     */
    public static final int txtActivityName = 0x7f0a033c;
    public static final int txtActivityTitle = 0x7f0a033d;
    public static final int txtActivityType = 0x7f0a033e;
    public static final int txtAddAddOns = 0x7f0a0341;
    public static final int txtAddGuest = 0x7f0a0343;
    public static final int txtAddGuestTitle = 0x7f0a0344;
    public static final int txtAddParticipants = 0x7f0a0345;
    public static final int txtAddonName = 0x7f0a0347;
    public static final int txtAmount = 0x7f0a034f;
    public static final int txtAttendeesTitle = 0x7f0a0354;
    public static final int txtBasePrice = 0x7f0a0357;
    public static final int txtBookingDates = 0x7f0a035b;
    public static final int txtCharges = 0x7f0a0367;
    public static final int txtCityError = 0x7f0a036c;
    public static final int txtContactName = 0x7f0a0370;
    public static final int txtContactNumber = 0x7f0a0371;
    public static final int txtCount = 0x7f0a0372;
    public static final int txtCountryCode = 0x7f0a0373;
    public static final int txtCountryName = 0x7f0a0374;
    public static final int txtCourseName = 0x7f0a0375;
    public static final int txtCourseNote = 0x7f0a0376;
    public static final int txtDiscount = 0x7f0a0380;
    public static final int txtDiscountPrice = 0x7f0a0382;
    public static final int txtEmailId = 0x7f0a0388;
    public static final int txtEmptyMsg = 0x7f0a038a;
    public static final int txtError = 0x7f0a038c;
    public static final int txtErrorDesc = 0x7f0a038e;
    public static final int txtErrorTitle = 0x7f0a0390;
    public static final int txtFacilityName = 0x7f0a03a6;
    public static final int txtGuestType = 0x7f0a03ad;
    public static final int txtMaxGuests = 0x7f0a03bb;
    public static final int txtMaxParticipants = 0x7f0a03bc;
    public static final int txtMobileNumber = 0x7f0a03c2;
    public static final int txtName = 0x7f0a03c3;
    public static final int txtParticipant = 0x7f0a03cf;
    public static final int txtParticipantCount = 0x7f0a03d0;
    public static final int txtPendingNoData = 0x7f0a03d2;
    public static final int txtProfile = 0x7f0a03dd;
    public static final int txtResourcesName = 0x7f0a03e5;
    public static final int txtResourcesType = 0x7f0a03e6;
    public static final int txtScheduleDate = 0x7f0a03ec;
    public static final int txtScheduleTitle = 0x7f0a03ed;
    public static final int txtSelectDateNote = 0x7f0a03ef;
    /**
     * txtSelectTimeSlotTitle (0x7f0a03f3) sorts before txtSelectTimeTitle (0x7f0a03f4), because
     * 'S' has a lower code than 'T'. This is another case where near-identical names get
     * neighbouring values and a mix-up would not be caught at compile time.
     */
    public static final int txtSelectTimeSlotTitle = 0x7f0a03f3;
    public static final int txtSelectTimeTitle = 0x7f0a03f4;
    public static final int txtShareableNote = 0x7f0a03f9;
    public static final int txtSlot = 0x7f0a03fb;
    public static final int txtStatesError = 0x7f0a03fe;
    public static final int txtTax1 = 0x7f0a0405;
    public static final int txtTax1Price = 0x7f0a0406;
    public static final int txtTax2 = 0x7f0a0407;
    public static final int txtTax2Price = 0x7f0a0408;
    public static final int txtTimeSlot = 0x7f0a040c;
    public static final int txtTitle = 0x7f0a0410;
    public static final int txtTotal = 0x7f0a041a;
    public static final int txtUserName = 0x7f0a0421;
    /**
     * unchecked (0x7f0a0427) is far from checked (0x7f0a00a9), even though the names are related.
     * Sorting by full name puts the "un" prefix in a different part of the table, so the two
     * values cannot be derived from each other.
     */
    public static final int unchecked = 0x7f0a0427;
    public static final int uniform = 0x7f0a0428;
    public static final int unlabeled = 0x7f0a0429;
    public static final int up = 0x7f0a042a;
    public static final int vertical = 0x7f0a042d;
    public static final int viewBackground = 0x7f0a0432;
    public static final int viewHolder = 0x7f0a0433;
    public static final int viewSchedule = 0x7f0a0438;
    public static final int viewSeparator = 0x7f0a0439;
    public static final int viewTimeSlot = 0x7f0a043b;
    public static final int view_offset_helper = 0x7f0a0445;
    public static final int visible = 0x7f0a0446;
    public static final int webViewPayment = 0x7f0a0449;
    public static final int wednesday = 0x7f0a044a;
    public static final int week = 0x7f0a044b;
    public static final int wide = 0x7f0a044d;
    public static final int wrap = 0x7f0a044f;
    /**
     * This is the highest value in the table, 0x7f0a0450. Every value stays below 0x80000000, so
     * all constants are positive ints, and a comparison or range check needs no sign handling.
     */
    public static final int wrap_content = 0x7f0a0450;
}
