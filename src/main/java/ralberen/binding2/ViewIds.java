/*
 * Holds a flat table of named int constants and nothing else, with no methods and no state that
 * changes. Callers read each value by name as a static field. Every field is a static final int
 * set from a literal, so each is a compile-time constant that javac copies into the calling class,
 * and editing a value here does not reach already compiled callers until they are rebuilt. Every
 * value shares the high half 0x7f0a. Across this listing the low half strictly rises as the names
 * advance in character-code order, so no two names share a value.
 */
package ralberen.binding2;

/**
 * Final, so no subclass can add or shadow entries. Because the fields are constant variables, a
 * switch over an int can use any of them as a case label. Since all values differ, no two of them
 * can clash as duplicate labels.
 */
public final class ViewIds {
  /**
   * The smallest value in the table: the low half starts at 0x0009, not zero, so nothing here
   * gives a name to 0x7f0a0000 or to the values just above it.
   */
  public static final int accessibility_action_clickable_span = 0x7f0a0009;

  /**
   * Thirty-two numbered constants, suffixes 0 to 31, fill the unbroken run 0x7f0a000a to
   * 0x7f0a0029. They are assigned in text order of the names, not numeric order of the suffix: 0,
   * 1, 10 to 19, 2, 20 to 29, 3, 30, 31, then 4 to 9.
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
   * Worked example of the text ordering: _0 is 0x7f0a000a and _1 is 0x7f0a000b, yet _2 is
   * 0x7f0a0016. Computing _0 + 2 gives 0x7f0a000c, which is the value of _10. Picking the n-th
   * entry by adding n to _0 therefore returns the wrong constant for every n from 2 to 31.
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

  /**
   * _3 lands at 0x7f0a0021, between _29 and _30, which is 23 steps above _0 even though its suffix
   * is 3.
   */
  public static final int accessibility_custom_action_3 = 0x7f0a0021;

  public static final int accessibility_custom_action_30 = 0x7f0a0022;

  public static final int accessibility_custom_action_31 = 0x7f0a0023;

  public static final int accessibility_custom_action_4 = 0x7f0a0024;

  public static final int accessibility_custom_action_5 = 0x7f0a0025;

  public static final int accessibility_custom_action_6 = 0x7f0a0026;

  public static final int accessibility_custom_action_7 = 0x7f0a0027;

  public static final int accessibility_custom_action_8 = 0x7f0a0028;

  /**
   * _9 closes the run at 0x7f0a0029, 31 above _0, making it the largest of the 32 numbered values
   * even though 31 is the largest suffix.
   */
  public static final int accessibility_custom_action_9 = 0x7f0a0029;

  /**
   * The table skips 0x7f0a002a between _9 and this entry, so the low halves form separate runs
   * with holes. A loop stepping by one from the first constant would reach values that no name
   * here holds.
   */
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
   * The gap widens here: the previous value is 0x7f0a004e and this one is 0x7f0a0060, so the 17
   * low halves from 0x4f to 0x5f have no name in this table.
   */
  public static final int btnContinue = 0x7f0a0060;

  public static final int btnLogin = 0x7f0a006b;

  public static final int btnLoginPass = 0x7f0a006c;

  public static final int btnNo = 0x7f0a006e;

  public static final int btnOk = 0x7f0a006f;

  public static final int btnProceed = 0x7f0a0071;

  public static final int btnRegister = 0x7f0a0074;

  public static final int btnSetPass = 0x7f0a007d;

  public static final int btnSubmit = 0x7f0a0080;

  public static final int btnVerifyOtp = 0x7f0a0081;

  public static final int btnYes = 0x7f0a0088;

  public static final int buttonPanel = 0x7f0a0097;

  /**
   * Twelve unnamed values, 0x7f0a0098 through 0x7f0a00a3, lie between buttonPanel and this entry.
   */
  public static final int center = 0x7f0a00a4;

  public static final int checkbox = 0x7f0a00a8;

  public static final int checked = 0x7f0a00a9;

  public static final int chkTerms = 0x7f0a00b2;

  public static final int chkTermsAndConditions = 0x7f0a00b3;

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
   * Names are ordered by character code, which places uppercase letters before both the underscore
   * and lowercase letters. eTxtCode precedes edit_query because T comes before d, and the values
   * follow that order: 0x7f0a00d9 against 0x7f0a00f4.
   */
  public static final int eTxtCode = 0x7f0a00d9;

  public static final int eTxtConfirmPassword = 0x7f0a00da;

  public static final int eTxtEmail = 0x7f0a00e2;

  public static final int eTxtFirstName = 0x7f0a00e4;

  public static final int eTxtLastName = 0x7f0a00e6;

  public static final int eTxtMembershipId = 0x7f0a00e7;

  public static final int eTxtMobile = 0x7f0a00e9;

  public static final int eTxtMobileNumber = 0x7f0a00ea;

  public static final int eTxtNewPassword = 0x7f0a00eb;

  public static final int eTxtOtp = 0x7f0a00ec;

  public static final int eTxtPassword = 0x7f0a00ed;

  public static final int edit_query = 0x7f0a00f4;

  public static final int edtSearchCountry = 0x7f0a00f5;

  /**
   * After this value, 0x7f0a00f6, the next name starts at 0x7f0a0116, leaving 31 low halves (0xf7
   * to 0x115) without a constant.
   */
  public static final int end = 0x7f0a00f6;

  public static final int expand_activities_button = 0x7f0a0116;

  public static final int expanded_menu = 0x7f0a0117;

  public static final int fill = 0x7f0a011e;

  public static final int filled = 0x7f0a0121;

  public static final int fixed = 0x7f0a0125;

  public static final int forever = 0x7f0a012b;

  public static final int forgotTitle = 0x7f0a012c;

  public static final int ghost_view = 0x7f0a0135;

  public static final int glide_custom_view_target_tag = 0x7f0a0136;

  public static final int gone = 0x7f0a0137;

  public static final int group_divider = 0x7f0a013a;

  public static final int home = 0x7f0a013e;

  public static final int icon = 0x7f0a0143;

  public static final int icon_group = 0x7f0a0144;

  public static final int icon_only = 0x7f0a0145;

  public static final int image = 0x7f0a0147;

  public static final int imgContactNumber = 0x7f0a0157;

  public static final int imgEmailId = 0x7f0a015a;

  public static final int imgFlag = 0x7f0a0161;

  public static final int info = 0x7f0a0182;

  public static final int invisible = 0x7f0a0183;

  public static final int italic = 0x7f0a0184;

  public static final int item_touch_helper_previous_elevation = 0x7f0a0186;

  public static final int labeled = 0x7f0a0190;

  public static final int largeLabel = 0x7f0a0191;

  public static final int left = 0x7f0a0197;

  public static final int light = 0x7f0a0198;

  public static final int line1 = 0x7f0a0199;

  public static final int line3 = 0x7f0a019a;

  /**
   * listMode (0x7f0a019b) precedes list_item (0x7f0a019c) for the same reason: M has a lower
   * character code than the underscore. After a shared prefix, the name that continues with an
   * uppercase letter is placed first.
   */
  public static final int listMode = 0x7f0a019b;

  public static final int list_item = 0x7f0a019c;

  public static final int loginTitle = 0x7f0a01a0;

  public static final int lytConfirmButton = 0x7f0a01aa;

  public static final int lytLocation = 0x7f0a01c8;

  public static final int lytLoginBox = 0x7f0a01c9;

  public static final int lytLogos = 0x7f0a01ca;

  public static final int lytParent = 0x7f0a01cf;

  public static final int lytRoles = 0x7f0a01da;

  public static final int lytRoot = 0x7f0a01dc;

  public static final int lytSearch = 0x7f0a01de;

  public static final int masked = 0x7f0a01ec;

  public static final int message = 0x7f0a01f2;

  public static final int mini = 0x7f0a01f4;

  public static final int mtrl_child_content_container = 0x7f0a01f9;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0a01fa;

  public static final int multiply = 0x7f0a01fc;

  public static final int navigation_header_container = 0x7f0a021a;

  public static final int none = 0x7f0a021f;

  public static final int normal = 0x7f0a0220;

  public static final int notification_background = 0x7f0a0221;

  public static final int notification_main_column = 0x7f0a0222;

  public static final int notification_main_column_container = 0x7f0a0223;

  public static final int off = 0x7f0a0224;

  public static final int on = 0x7f0a0225;

  public static final int onAttachStateChangeListener = 0x7f0a0226;

  public static final int onDateChanged = 0x7f0a0227;

  public static final int otpTitle = 0x7f0a022a;

  public static final int outline = 0x7f0a022c;

  public static final int packed = 0x7f0a022d;

  public static final int parallax = 0x7f0a0230;

  public static final int parent = 0x7f0a0231;

  public static final int parentPanel = 0x7f0a0232;

  public static final int parent_matrix = 0x7f0a0233;

  public static final int passTitle = 0x7f0a0234;

  public static final int percent = 0x7f0a0236;

  public static final int pin = 0x7f0a0238;

  public static final int progressBar = 0x7f0a0241;

  public static final int progressLocation = 0x7f0a0256;

  public static final int progressProceed = 0x7f0a025c;

  public static final int progressResend = 0x7f0a0260;

  public static final int progressVerifyMobile = 0x7f0a0268;

  /**
   * All five progress names with an uppercase letter after the prefix, from 0x7f0a0241 to
   * 0x7f0a0268, sit below this first underscore form, matching the character-code ordering.
   */
  public static final int progress_circular = 0x7f0a026a;

  public static final int progress_horizontal = 0x7f0a026b;

  public static final int radio = 0x7f0a0275;

  public static final int recCountry = 0x7f0a027b;

  public static final int recLocationList = 0x7f0a0282;

  public static final int refImage = 0x7f0a02a3;

  public static final int refImageClub = 0x7f0a02a4;

  public static final int registerTitle = 0x7f0a02aa;

  public static final int right = 0x7f0a02ac;

  public static final int right_icon = 0x7f0a02ad;

  public static final int right_side = 0x7f0a02ae;

  public static final int save_image_matrix = 0x7f0a02b3;

  public static final int save_non_transition_alpha = 0x7f0a02b4;

  public static final int save_scale_type = 0x7f0a02b5;

  public static final int screen = 0x7f0a02b6;

  public static final int scrollIndicatorDown = 0x7f0a02b8;

  public static final int scrollIndicatorUp = 0x7f0a02b9;

  public static final int scrollView = 0x7f0a02bb;

  public static final int scrollable = 0x7f0a02bc;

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

  public static final int stretch = 0x7f0a02e2;

  public static final int submenuarrow = 0x7f0a02e3;

  public static final int submit_area = 0x7f0a02e4;

  public static final int tabMode = 0x7f0a02e9;

  public static final int tag_accessibility_actions = 0x7f0a02ee;

  public static final int tag_accessibility_clickable_spans = 0x7f0a02ef;

  public static final int tag_accessibility_heading = 0x7f0a02f0;

  public static final int tag_accessibility_pane_title = 0x7f0a02f1;

  public static final int tag_screen_reader_focusable = 0x7f0a02f2;

  public static final int tag_transition_group = 0x7f0a02f3;

  public static final int tag_unhandled_key_event_manager = 0x7f0a02f4;

  public static final int tag_unhandled_key_listeners = 0x7f0a02f5;

  /**
   * The text family shows the full ordering in one place: text, then the digit form text2, then
   * the uppercase continuations, then the underscore form, then lowercase textinput. Their values
   * rise in step: 0x7f0a02f8, 02f9, 02fa, 02fb, 0301, 0302, 0303.
   */
  public static final int text = 0x7f0a02f8;

  public static final int text2 = 0x7f0a02f9;

  public static final int textSpacerNoButtons = 0x7f0a02fa;

  public static final int textSpacerNoTitle = 0x7f0a02fb;

  public static final int textWatcher = 0x7f0a0301;

  public static final int text_input_password_toggle = 0x7f0a0302;

  public static final int textinput_counter = 0x7f0a0303;

  public static final int textinput_error = 0x7f0a0304;

  public static final int textinput_helper_text = 0x7f0a0305;

  public static final int tilCode = 0x7f0a030c;

  public static final int tilConfirmPass = 0x7f0a030d;

  public static final int tilEmail = 0x7f0a0311;

  public static final int tilFirstName = 0x7f0a0312;

  public static final int tilLastName = 0x7f0a0314;

  public static final int tilMembership = 0x7f0a0315;

  public static final int tilMobileNumber = 0x7f0a0318;

  public static final int tilNewPass = 0x7f0a0319;

  public static final int tilOTP = 0x7f0a031a;

  public static final int tilPass = 0x7f0a031b;

  /**
   * time follows the til entries because l sorts before m. The jump from 0x7f0a031b to 0x7f0a0320
   * leaves four unnamed values.
   */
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

  /**
   * The previous entry ends at 0x7f0a0331, so the 30 low halves from 0x332 to 0x34f carry no name
   * before this one.
   */
  public static final int txtAppName = 0x7f0a0350;

  public static final int txtBack = 0x7f0a0355;

  public static final int txtContactName = 0x7f0a0370;

  public static final int txtContactNumber = 0x7f0a0371;

  public static final int txtCountryCode = 0x7f0a0373;

  public static final int txtCountryName = 0x7f0a0374;

  public static final int txtEmailId = 0x7f0a0388;

  public static final int txtEmptyMsg = 0x7f0a038a;

  public static final int txtError = 0x7f0a038c;

  public static final int txtErrorDesc = 0x7f0a038e;

  public static final int txtErrorTitle = 0x7f0a0390;

  public static final int txtForgotPass = 0x7f0a03a8;

  public static final int txtLocName = 0x7f0a03b7;

  public static final int txtLocationName = 0x7f0a03b9;

  public static final int txtLogin = 0x7f0a03ba;

  public static final int txtNote = 0x7f0a03c4;

  public static final int txtPassError = 0x7f0a03d1;

  public static final int txtProfile = 0x7f0a03dd;

  public static final int txtRegister = 0x7f0a03e2;

  public static final int txtResendOtp = 0x7f0a03e3;

  public static final int txtRoleMember = 0x7f0a03e7;

  public static final int txtRoleNonMember = 0x7f0a03e8;

  public static final int txtTerms = 0x7f0a040a;

  public static final int txtUserName = 0x7f0a0421;

  public static final int unchecked = 0x7f0a0427;

  public static final int uniform = 0x7f0a0428;

  public static final int unlabeled = 0x7f0a0429;

  public static final int up = 0x7f0a042a;

  public static final int viewLocSeparator = 0x7f0a0435;

  public static final int viewPlaceHolder = 0x7f0a0437;

  public static final int viewSeparator = 0x7f0a0439;

  public static final int view_offset_helper = 0x7f0a0445;

  public static final int visible = 0x7f0a0446;

  public static final int wide = 0x7f0a044d;

  public static final int wrap = 0x7f0a044f;

  /**
   * The largest value in the table. From 0x7f0a0009 to 0x7f0a0450 the low half covers 0x450 − 0x9
   * + 1 = 1096 values, but only 303 names are defined here. An array indexed by low half would
   * therefore be mostly empty, and a reverse lookup from value to name has to search or map rather
   * than index.
   */
  public static final int wrap_content = 0x7f0a0450;
}
