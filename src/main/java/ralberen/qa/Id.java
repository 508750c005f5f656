/*
 * Holds a flat table of named int constants that other code reads by field name, with no methods
 * or instance state. Most fields get their value inline, while a subset is declared blank and
 * given its value in the static initializer at the end of the class. Fields are listed by name,
 * and the values climb as the list goes down. The blank ones are assigned values that fit into the
 * gaps between their inline neighbours, so the two groups form one numeric sequence. Callers only
 * read the fields.
 */
package ralberen.qa;

/**
 * The class is final and declares no constructor or instance fields, so an instance would carry no
 * state and every use goes through the static fields.
 */
public final class Id {
  /**
   * A static final int with a constant initializer is a compile-time constant, so javac copies its
   * value into every class that reads it. Changing a value here therefore only reaches other
   * classes once they are recompiled. Such fields can also serve as switch case labels.
   */
  public static final int accessibility_action_clickable_span = 0x7f0a0009;
  public static final int accessibility_custom_action_0 = 0x7f0a000a;
  public static final int accessibility_custom_action_1 = 0x7f0a000b;
  /**
   * Names are ordered as strings, not by their numeric suffix, so _10 through _19 sit between _1
   * and _2. Their values follow that order: _1 is 0x7f0a000b, _10 is 0x7f0a000c, and _2 only comes
   * at 0x7f0a0016, right after _19 at 0x7f0a0015. Code that loops over these by suffix cannot add
   * an offset to _0.
   */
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
   * The value of _2 continues from _19 (0x7f0a0015 + 1). It does not continue from _1, because the
   * sequence follows name order.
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
  public static final int accessibility_custom_action_9 = 0x7f0a0029;
  /**
   * The sequence carries on directly from accessibility_custom_action_9 at 0x7f0a0029. In string
   * order, '0' sorts before '_', so action0 precedes action_bar.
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
  public static final int always = 0x7f0a0044;
  public static final int async = 0x7f0a0048;
  public static final int auto = 0x7f0a0049;
  public static final int blocking = 0x7f0a004c;
  public static final int bottom = 0x7f0a004e;
  public static final int bottomNavUploadPhoto;
  public static final int bottomViewEventFilter = 0x7f0a0050;
  public static final int btnError = 0x7f0a0064;
  public static final int btnFullScreen = 0x7f0a0065;
  /**
   * Like the other fields without an initializer, this gets its value in the static block. Its
   * value is 0x7f0a006d, one below btnNo (0x7f0a006e), which keeps the list ascending.
   */
  public static final int btnMarkComplete;
  public static final int btnNo = 0x7f0a006e;
  public static final int btnOk = 0x7f0a006f;
  /**
   * btnProceed (0x7f0a0071) and btnResolve (0x7f0a0077) both fall between btnOk (0x7f0a006f) and
   * btnVolume (0x7f0a0087), so each fits its alphabetical slot.
   */
  public static final int btnProceed;
  public static final int btnResolve;
  public static final int btnVolume = 0x7f0a0087;
  public static final int btnYes = 0x7f0a0088;
  public static final int bufferProgress = 0x7f0a0096;
  public static final int buttonPanel = 0x7f0a0097;
  /**
   * camera_menu is assigned 0x7f0a009d, which sits just below cancel_action at 0x7f0a009e.
   */
  public static final int camera_menu;
  public static final int cancel_action = 0x7f0a009e;
  public static final int cardRequests = 0x7f0a00a3;
  public static final int center = 0x7f0a00a4;
  public static final int checkbox = 0x7f0a00a8;
  public static final int checked = 0x7f0a00a9;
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
  public static final int edit_query = 0x7f0a00f4;
  public static final int end = 0x7f0a00f6;
  public static final int end_padder = 0x7f0a00f7;
  public static final int exo_ad_overlay = 0x7f0a0100;
  public static final int exo_artwork = 0x7f0a0101;
  public static final int exo_buffering = 0x7f0a0102;
  public static final int exo_content_frame = 0x7f0a0103;
  public static final int exo_controller = 0x7f0a0104;
  public static final int exo_controller_placeholder = 0x7f0a0105;
  public static final int exo_duration = 0x7f0a0106;
  public static final int exo_error_message = 0x7f0a0107;
  public static final int exo_ffwd = 0x7f0a0108;
  public static final int exo_next = 0x7f0a0109;
  public static final int exo_overlay = 0x7f0a010a;
  public static final int exo_pause = 0x7f0a010b;
  public static final int exo_play = 0x7f0a010c;
  public static final int exo_position = 0x7f0a010d;
  public static final int exo_prev = 0x7f0a010e;
  public static final int exo_progress = 0x7f0a010f;
  public static final int exo_repeat_toggle = 0x7f0a0110;
  public static final int exo_rew = 0x7f0a0111;
  public static final int exo_shuffle = 0x7f0a0112;
  public static final int exo_shutter = 0x7f0a0113;
  public static final int exo_subtitles = 0x7f0a0114;
  public static final int exo_track_selection_view = 0x7f0a0115;
  public static final int expand_activities_button = 0x7f0a0116;
  public static final int expanded_menu = 0x7f0a0117;
  /**
   * The three ext fields receive consecutive values 0x7f0a0118 to 0x7f0a011a in the static block.
   * This follows expanded_menu at 0x7f0a0117 and comes before fill at 0x7f0a011e.
   */
  public static final int extComments;
  public static final int extNote;
  public static final int extTitle;
  public static final int fill = 0x7f0a011e;
  public static final int filled = 0x7f0a0121;
  public static final int fit = 0x7f0a0124;
  public static final int fixed = 0x7f0a0125;
  public static final int fixed_height = 0x7f0a0126;
  public static final int fixed_width = 0x7f0a0127;
  public static final int forever = 0x7f0a012b;
  public static final int frameLayout = 0x7f0a0130;
  public static final int framePdfFragment = 0x7f0a0131;
  /**
   * gallery_menu is assigned 0x7f0a0134, just before ghost_view at 0x7f0a0135.
   */
  public static final int gallery_menu;
  public static final int ghost_view = 0x7f0a0135;
  public static final int glide_custom_view_target_tag = 0x7f0a0136;
  public static final int gone = 0x7f0a0137;
  public static final int group_divider = 0x7f0a013a;
  public static final int home = 0x7f0a013e;
  public static final int iBtnClose = 0x7f0a0141;
  public static final int icon = 0x7f0a0143;
  public static final int icon_group = 0x7f0a0144;
  public static final int icon_only = 0x7f0a0145;
  public static final int image = 0x7f0a0147;
  /**
   * imgCCStatus gets 0x7f0a0150, below imgCategory at 0x7f0a0152, because "CC" sorts before "Ca"
   * in string order.
   */
  public static final int imgCCStatus;
  public static final int imgCategory = 0x7f0a0152;
  public static final int imgClose = 0x7f0a0156;
  public static final int imgContactNumber = 0x7f0a0157;
  public static final int imgEmailId = 0x7f0a015a;
  public static final int imgGallery = 0x7f0a0162;
  public static final int imgPage = 0x7f0a016b;
  /**
   * The four imgReport fields take consecutive values 0x7f0a0170 to 0x7f0a0173 from the static
   * block. They lie between imgPage (0x7f0a016b) and imgVideo (0x7f0a017a).
   */
  public static final int imgReport1;
  public static final int imgReport2;
  public static final int imgReport3;
  public static final int imgReport4;
  public static final int imgVideo = 0x7f0a017a;
  public static final int imgVideoIcon = 0x7f0a017b;
  public static final int imgViewAllComplaint = 0x7f0a017c;
  public static final int imgYouTubeVideo = 0x7f0a017f;
  public static final int imgYouTubeVideoIcon = 0x7f0a0180;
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
  public static final int listMode = 0x7f0a019b;
  public static final int list_item = 0x7f0a019c;
  public static final int lytConfirmButton = 0x7f0a01aa;
  public static final int lytDetails = 0x7f0a01b0;
  public static final int lytError = 0x7f0a01b8;
  public static final int lytEventsTitle = 0x7f0a01bb;
  public static final int lytIcon = 0x7f0a01c6;
  /**
   * lytImages gets 0x7f0a01c7, directly after lytIcon at 0x7f0a01c6.
   */
  public static final int lytImages;
  public static final int lytMain = 0x7f0a01cb;
  public static final int lytParent = 0x7f0a01cf;
  public static final int masked = 0x7f0a01ec;
  public static final int media_actions = 0x7f0a01ef;
  public static final int message = 0x7f0a01f2;
  public static final int mini = 0x7f0a01f4;
  public static final int mtrl_child_content_container = 0x7f0a01f9;
  public static final int mtrl_internal_children_alpha_tag = 0x7f0a01fa;
  public static final int multiply = 0x7f0a01fc;
  public static final int navigation_header_container = 0x7f0a021a;
  public static final int never = 0x7f0a021b;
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
  public static final int pagerGallery = 0x7f0a022e;
  public static final int parallax = 0x7f0a0230;
  public static final int parent = 0x7f0a0231;
  public static final int parentPanel = 0x7f0a0232;
  public static final int parent_matrix = 0x7f0a0233;
  public static final int percent = 0x7f0a0236;
  public static final int pin = 0x7f0a0238;
  public static final int playerView = 0x7f0a023b;
  public static final int progressBar = 0x7f0a0241;
  public static final int progressBar1 = 0x7f0a0242;
  /**
   * progressCategory, progressProceed and progressResolvedCC are assigned 0x7f0a0247, 0x7f0a025c
   * and 0x7f0a0261. Each lands between the inline neighbours around it, for example
   * progressCategory sits below progressComplaints at 0x7f0a0249.
   */
  public static final int progressCategory;
  public static final int progressComplaints = 0x7f0a0249;
  public static final int progressListLoading = 0x7f0a0254;
  public static final int progressProceed;
  public static final int progressResolvedCC;
  public static final int progressVolume = 0x7f0a0269;
  public static final int progress_circular = 0x7f0a026a;
  public static final int progress_horizontal = 0x7f0a026b;
  public static final int radio = 0x7f0a0275;
  /**
   * raiseIssue gets 0x7f0a0276, right after radio at 0x7f0a0275.
   */
  public static final int raiseIssue;
  public static final int recPdf = 0x7f0a0284;
  public static final int recyclerAllGallery = 0x7f0a0287;
  /**
   * recyclerCategories and recyclerComplaints get 0x7f0a028a and 0x7f0a028b. Both lie between
   * recyclerAllGallery (0x7f0a0287) and recyclerGallery (0x7f0a0290).
   */
  public static final int recyclerCategories;
  public static final int recyclerComplaints;
  public static final int recyclerGallery = 0x7f0a0290;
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
  public static final int spherical_view = 0x7f0a02d8;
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
  public static final int surface_view = 0x7f0a02e6;
  public static final int tabCurrent = 0x7f0a02e8;
  public static final int tabMode = 0x7f0a02e9;
  public static final int tabPast = 0x7f0a02ea;
  /**
   * tabsBottom is assigned 0x7f0a02ed, which precedes tag_accessibility_actions at 0x7f0a02ee.
   */
  public static final int tabsBottom;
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
  public static final int texture_view = 0x7f0a0306;
  public static final int time = 0x7f0a0320;
  public static final int title = 0x7f0a0321;
  /**
   * titleComplaints gets 0x7f0a0322, filling the slot between title (0x7f0a0321) and
   * titleDividerNoCustom (0x7f0a0323).
   */
  public static final int titleComplaints;
  public static final int titleDividerNoCustom = 0x7f0a0323;
  public static final int title_template = 0x7f0a0324;
  /**
   * toolbar gets 0x7f0a0325 in the static block, after title_template (0x7f0a0324) and before top
   * (0x7f0a0327).
   */
  public static final int toolbar;
  public static final int top = 0x7f0a0327;
  public static final int topPanel = 0x7f0a0328;
  public static final int touchImgView = 0x7f0a032a;
  public static final int touch_outside = 0x7f0a032b;
  public static final int transition_current_scene = 0x7f0a032d;
  public static final int transition_layout_save = 0x7f0a032e;
  public static final int transition_position = 0x7f0a032f;
  public static final int transition_scene_layoutid_cache = 0x7f0a0330;
  public static final int transition_transform = 0x7f0a0331;
  /**
   * The blank txt fields are all assigned in the static block, with values from 0x7f0a033d
   * (txtActivityTitle) to 0x7f0a040d (txtTimeline). They interleave with the inline txt fields,
   * for example txtName at 0x7f0a03c3 comes before txtPendingNoData at 0x7f0a03d2.
   */
  public static final int txtActivityTitle;
  public static final int txtCCCategory;
  public static final int txtCCDesc;
  public static final int txtCCTitle;
  public static final int txtCategory;
  public static final int txtComplaint;
  public static final int txtContactName = 0x7f0a0370;
  public static final int txtContactNumber = 0x7f0a0371;
  public static final int txtEmailId = 0x7f0a0388;
  public static final int txtError = 0x7f0a038c;
  public static final int txtErrorDesc = 0x7f0a038e;
  public static final int txtErrorTitle = 0x7f0a0390;
  public static final int txtImages;
  public static final int txtImgTitle;
  public static final int txtName;
  public static final int txtPendingNoData = 0x7f0a03d2;
  public static final int txtResolvedOn;
  public static final int txtTimeline;
  public static final int txtTitle = 0x7f0a0410;
  public static final int txtUserName = 0x7f0a0421;
  public static final int unchecked = 0x7f0a0427;
  public static final int uniform = 0x7f0a0428;
  public static final int unlabeled = 0x7f0a0429;
  public static final int up = 0x7f0a042a;
  /**
   * viewSeparator gets 0x7f0a0439, below view_offset_helper at 0x7f0a0445.
   */
  public static final int viewSeparator;
  public static final int view_offset_helper = 0x7f0a0445;
  public static final int visible = 0x7f0a0446;
  public static final int when_playing = 0x7f0a044c;
  public static final int wide = 0x7f0a044d;
  public static final int wrap = 0x7f0a044f;
  public static final int wrap_content = 0x7f0a0450;
  public static final int zoom = 0x7f0a0452;

  static {
    // The static initializer runs once, when the class is first initialized, so the blank fields
    // hold their values before any outside read. Java requires each blank static final to be
    // assigned exactly once here; a new blank field without a line in this block, or with two,
    // fails to compile.
    bottomNavUploadPhoto = 0x7f0a004f;
    btnMarkComplete = 0x7f0a006d;
    btnProceed = 0x7f0a0071;
    btnResolve = 0x7f0a0077;
    camera_menu = 0x7f0a009d;
    extComments = 0x7f0a0118;
    extNote = 0x7f0a0119;
    extTitle = 0x7f0a011a;
    gallery_menu = 0x7f0a0134;
    imgCCStatus = 0x7f0a0150;
    imgReport1 = 0x7f0a0170;
    imgReport2 = 0x7f0a0171;
    imgReport3 = 0x7f0a0172;
    imgReport4 = 0x7f0a0173;
    lytImages = 0x7f0a01c7;
    progressCategory = 0x7f0a0247;
    progressProceed = 0x7f0a025c;
    progressResolvedCC = 0x7f0a0261;
    raiseIssue = 0x7f0a0276;
    recyclerCategories = 0x7f0a028a;
    recyclerComplaints = 0x7f0a028b;
    tabsBottom = 0x7f0a02ed;
    titleComplaints = 0x7f0a0322;
    toolbar = 0x7f0a0325;
    txtActivityTitle = 0x7f0a033d;
    txtCCCategory = 0x7f0a0360;
    txtCCDesc = 0x7f0a0361;
    txtCCTitle = 0x7f0a0362;
    txtCategory = 0x7f0a0365;
    txtComplaint = 0x7f0a036e;
    txtImages = 0x7f0a03b1;
    txtImgTitle = 0x7f0a03b2;
    txtName = 0x7f0a03c3;
    txtResolvedOn = 0x7f0a03e4;
    txtTimeline = 0x7f0a040d;
    // This is the last blank field to be assigned. After this block finishes, every field in the
    // class holds its final value.
    viewSeparator = 0x7f0a0439;
  }
}
