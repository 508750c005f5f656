/*
 * Holds a table of named int values as public static final fields for other code to read. Most
 * fields get a literal in their declaration. Seven are blank finals that get their values only in
 * the static block at the end, so they behave differently at compile time and at class load.
 * Declarations run in character-code order of their names, and the values strictly increase along
 * that order, so every value is distinct. Nothing is computed or changed after initialization.
 */
package ralberen.binding;

/**
 * Declared final so no subclass can add or hide fields. Every member is static, so callers write
 * ViewIds.name and never need an instance.
 */
public final class ViewIds {
    /**
     * A field whose initializer is a literal is a constant variable. The compiler copies its value
     * into each class that reads it. Editing a number here therefore reaches those classes only
     * after they are recompiled, and reading such a field does not initialize ViewIds.
     */
    public static final int accessibility_action_clickable_span =
            2131361801;
    /**
     * The numeric suffixes sort as strings, so _10 to _19 come straight after _1, and _2 follows
     * _19. The values follow that order, so _1 is 2131361803 while _2 is 2131361814, eleven apart.
     * Code that needs the field for action n must choose it by name or from a table, not compute a
     * base plus n.
     */
    public static final int accessibility_custom_action_0 =
            2131361802;
    public static final int accessibility_custom_action_1 =
            2131361803;
    public static final int accessibility_custom_action_10 =
            2131361804;
    public static final int accessibility_custom_action_11 =
            2131361805;
    public static final int accessibility_custom_action_12 =
            2131361806;
    public static final int accessibility_custom_action_13 =
            2131361807;
    public static final int accessibility_custom_action_14 =
            2131361808;
    public static final int accessibility_custom_action_15 =
            2131361809;
    public static final int accessibility_custom_action_16 =
            2131361810;
    public static final int accessibility_custom_action_17 =
            2131361811;
    public static final int accessibility_custom_action_18 =
            2131361812;
    public static final int accessibility_custom_action_19 =
            2131361813;
    /**
     * Sits after _19 and before _20 because of the string ordering; its value 2131361814 is one
     * above _19's 2131361813.
     */
    public static final int accessibility_custom_action_2 =
            2131361814;
    public static final int accessibility_custom_action_20 =
            2131361815;
    public static final int accessibility_custom_action_21 =
            2131361816;
    public static final int accessibility_custom_action_22 =
            2131361817;
    public static final int accessibility_custom_action_23 =
            2131361818;
    public static final int accessibility_custom_action_24 =
            2131361819;
    public static final int accessibility_custom_action_25 =
            2131361820;
    public static final int accessibility_custom_action_26 =
            2131361821;
    public static final int accessibility_custom_action_27 =
            2131361822;
    public static final int accessibility_custom_action_28 =
            2131361823;
    public static final int accessibility_custom_action_29 =
            2131361824;
    /**
     * From _3 at 2131361825 through _9 at 2131361833 the values climb by one. The run then
     * continues into action0 at 2131361834.
     */
    public static final int accessibility_custom_action_3 =
            2131361825;
    public static final int accessibility_custom_action_30 =
            2131361826;
    public static final int accessibility_custom_action_31 =
            2131361827;
    public static final int accessibility_custom_action_4 =
            2131361828;
    public static final int accessibility_custom_action_5 =
            2131361829;
    public static final int accessibility_custom_action_6 =
            2131361830;
    public static final int accessibility_custom_action_7 =
            2131361831;
    public static final int accessibility_custom_action_8 =
            2131361832;
    public static final int accessibility_custom_action_9 =
            2131361833;
    public static final int action0 =
            2131361834;
    public static final int action_bar =
            2131361835;
    public static final int action_bar_activity_content =
            2131361836;
    public static final int action_bar_container =
            2131361837;
    public static final int action_bar_root =
            2131361838;
    public static final int action_bar_spinner =
            2131361839;
    public static final int action_bar_subtitle =
            2131361840;
    public static final int action_bar_title =
            2131361841;
    public static final int action_container =
            2131361842;
    public static final int action_context_bar =
            2131361843;
    public static final int action_divider =
            2131361844;
    public static final int action_image =
            2131361845;
    public static final int action_menu_divider =
            2131361846;
    public static final int action_menu_presenter =
            2131361847;
    public static final int action_mode_bar =
            2131361848;
    public static final int action_mode_bar_stub =
            2131361849;
    public static final int action_mode_close_button =
            2131361850;
    public static final int action_text =
            2131361851;
    public static final int actions =
            2131361852;
    public static final int activity_chooser_view_content =
            2131361853;
    /**
     * adProgressBar precedes add because ordering is by character code, and uppercase P (0x50)
     * sorts before lowercase d (0x64); the values keep that same order.
     */
    public static final int adProgressBar =
            2131361854;
    public static final int add =
            2131361855;
    public static final int adjust_height =
            2131361856;
    public static final int adjust_width =
            2131361857;
    public static final int alertTitle =
            2131361858;
    /**
     * The run of consecutive values breaks here: alertTitle is 2131361858 and always is
     * 2131361860. No value in this table can safely be derived from its neighbour's value.
     */
    public static final int always =
            2131361860;
    public static final int async =
            2131361864;
    public static final int auto =
            2131361865;
    public static final int blocking =
            2131361868;
    public static final int bottom =
            2131361870;
    /**
     * btnError at 2131361892 is 22 above bottom at 2131361870, one of the wider gaps. The btn
     * fields that follow still rise in name order.
     */
    public static final int btnError =
            2131361892;
    public static final int btnFullScreen =
            2131361893;
    public static final int btnNo =
            2131361902;
    public static final int btnOk =
            2131361903;
    public static final int btnVolume =
            2131361927;
    public static final int btnYes =
            2131361928;
    public static final int bufferProgress =
            2131361942;
    public static final int buttonPanel =
            2131361943;
    public static final int cancel_action =
            2131361950;
    /**
     * card has no initializer. It is a blank final that the static block assigns, so it is not a
     * constant variable. It cannot serve as a case label in a switch, other classes read it at run
     * time rather than inlining it, and that read triggers initialization of ViewIds.
     */
    public static final int card;
    public static final int center =
            2131361956;
    public static final int checkbox =
            2131361960;
    public static final int checked =
            2131361961;
    public static final int chronometer =
            2131361972;
    public static final int container =
            2131361977;
    public static final int content =
            2131361978;
    public static final int contentPanel =
            2131361979;
    public static final int coordinator =
            2131361981;
    public static final int custom =
            2131361983;
    public static final int customPanel =
            2131361984;
    public static final int dark =
            2131361985;
    public static final int dataBinding =
            2131361988;
    public static final int decor_content_parent =
            2131361989;
    public static final int default_activity_button =
            2131361991;
    public static final int design_bottom_sheet =
            2131361993;
    public static final int design_menu_item_action_area =
            2131361994;
    public static final int design_menu_item_action_area_stub =
            2131361995;
    public static final int design_menu_item_text =
            2131361996;
    public static final int design_navigation_view =
            2131361997;
    public static final int dialog_button =
            2131361998;
    public static final int edit_query =
            2131362036;
    public static final int end =
            2131362038;
    public static final int end_padder =
            2131362039;
    /**
     * The exo_ fields form an unbroken run from 2131362048 to 2131362069, one apart in name order.
     * This is one of the few long stretches where neighbours differ by exactly one.
     */
    public static final int exo_ad_overlay =
            2131362048;
    public static final int exo_artwork =
            2131362049;
    public static final int exo_buffering =
            2131362050;
    public static final int exo_content_frame =
            2131362051;
    public static final int exo_controller =
            2131362052;
    public static final int exo_controller_placeholder =
            2131362053;
    public static final int exo_duration =
            2131362054;
    public static final int exo_error_message =
            2131362055;
    public static final int exo_ffwd =
            2131362056;
    public static final int exo_next =
            2131362057;
    public static final int exo_overlay =
            2131362058;
    public static final int exo_pause =
            2131362059;
    public static final int exo_play =
            2131362060;
    public static final int exo_position =
            2131362061;
    public static final int exo_prev =
            2131362062;
    public static final int exo_progress =
            2131362063;
    public static final int exo_repeat_toggle =
            2131362064;
    public static final int exo_rew =
            2131362065;
    public static final int exo_shuffle =
            2131362066;
    public static final int exo_shutter =
            2131362067;
    public static final int exo_subtitles =
            2131362068;
    public static final int exo_track_selection_view =
            2131362069;
    public static final int expand_activities_button =
            2131362070;
    public static final int expanded_menu =
            2131362071;
    public static final int fill =
            2131362078;
    public static final int filled =
            2131362081;
    public static final int fit =
            2131362084;
    public static final int fixed =
            2131362085;
    public static final int fixed_height =
            2131362086;
    public static final int fixed_width =
            2131362087;
    public static final int forever =
            2131362091;
    public static final int frameLayout =
            2131362096;
    public static final int framePdfFragment =
            2131362097;
    public static final int ghost_view =
            2131362101;
    public static final int glide_custom_view_target_tag =
            2131362102;
    public static final int gone =
            2131362103;
    public static final int group_divider =
            2131362106;
    public static final int home =
            2131362110;
    /**
     * Another blank final set in the static block. Java requires such a field to be assigned
     * exactly once there, so dropping its line from the block or assigning it twice fails to
     * compile.
     */
    public static final int iBtnClose;
    public static final int icon =
            2131362115;
    public static final int icon_group =
            2131362116;
    public static final int icon_only =
            2131362117;
    public static final int image =
            2131362119;
    /**
     * imgAd and imgAdsLoading get 2131362121 and 2131362122 in the static block. That keeps them
     * between image at 2131362119 and imgClose at 2131362134 in the increasing sequence.
     */
    public static final int imgAd;
    public static final int imgAdsLoading;
    public static final int imgClose =
            2131362134;
    public static final int imgContactNumber =
            2131362135;
    public static final int imgEmailId =
            2131362138;
    public static final int imgGallery =
            2131362146;
    public static final int imgPage =
            2131362155;
    public static final int imgVideo =
            2131362170;
    public static final int imgVideoIcon =
            2131362171;
    public static final int imgYouTubeVideo =
            2131362175;
    public static final int imgYouTubeVideoIcon =
            2131362176;
    public static final int info =
            2131362178;
    public static final int invisible =
            2131362179;
    public static final int italic =
            2131362180;
    public static final int item_touch_helper_previous_elevation =
            2131362182;
    public static final int labeled =
            2131362192;
    public static final int largeLabel =
            2131362193;
    public static final int left =
            2131362199;
    public static final int light =
            2131362200;
    public static final int line1 =
            2131362201;
    public static final int line3 =
            2131362202;
    /**
     * listMode sorts before list_item because uppercase M (0x4D) comes before underscore (0x5F).
     * The same rule places progressVolume before progress_circular, and textWatcher before
     * text_input_password_toggle.
     */
    public static final int listMode =
            2131362203;
    public static final int list_item =
            2131362204;
    public static final int lytConfirmButton =
            2131362218;
    public static final int lytError =
            2131362232;
    /**
     * lytFragmentHolder and lytPageIndicator are blank finals set to 2131362238 and 2131362254 in
     * the static block. lytPageIndicator is thus exactly one below lytParent's 2131362255, even
     * though the two get their values in different places in the file.
     */
    public static final int lytFragmentHolder;
    public static final int lytPageIndicator;
    public static final int lytParent =
            2131362255;
    public static final int masked =
            2131362284;
    public static final int media_actions =
            2131362287;
    public static final int message =
            2131362290;
    public static final int mini =
            2131362292;
    public static final int mtrl_child_content_container =
            2131362297;
    public static final int mtrl_internal_children_alpha_tag =
            2131362298;
    public static final int multiply =
            2131362300;
    /**
     * Jumps from multiply at 2131362300 to 2131362330, a gap of 30; the following fields through
     * onDateChanged are mostly one apart.
     */
    public static final int navigation_header_container =
            2131362330;
    public static final int never =
            2131362331;
    public static final int none =
            2131362335;
    public static final int normal =
            2131362336;
    public static final int notification_background =
            2131362337;
    public static final int notification_main_column =
            2131362338;
    public static final int notification_main_column_container =
            2131362339;
    public static final int off =
            2131362340;
    public static final int on =
            2131362341;
    public static final int onAttachStateChangeListener =
            2131362342;
    public static final int onDateChanged =
            2131362343;
    public static final int outline =
            2131362348;
    public static final int packed =
            2131362349;
    public static final int pagerGallery =
            2131362350;
    public static final int parallax =
            2131362352;
    public static final int parent =
            2131362353;
    public static final int parentPanel =
            2131362354;
    public static final int parent_matrix =
            2131362355;
    public static final int percent =
            2131362358;
    public static final int pin =
            2131362360;
    public static final int playerView =
            2131362363;
    /**
     * progressBar and progressBar1 are adjacent at 2131362369 and 2131362370. progressListLoading
     * then jumps to 2131362388, and progressVolume to 2131362409.
     */
    public static final int progressBar =
            2131362369;
    public static final int progressBar1 =
            2131362370;
    public static final int progressListLoading =
            2131362388;
    public static final int progressVolume =
            2131362409;
    public static final int progress_circular =
            2131362410;
    public static final int progress_horizontal =
            2131362411;
    public static final int radio =
            2131362421;
    public static final int recPdf =
            2131362436;
    public static final int recyclerAllGallery =
            2131362439;
    public static final int recyclerGallery =
            2131362448;
    public static final int right =
            2131362476;
    public static final int right_icon =
            2131362477;
    public static final int right_side =
            2131362478;
    public static final int save_image_matrix =
            2131362483;
    public static final int save_non_transition_alpha =
            2131362484;
    public static final int save_scale_type =
            2131362485;
    public static final int screen =
            2131362486;
    public static final int scrollIndicatorDown =
            2131362488;
    public static final int scrollIndicatorUp =
            2131362489;
    public static final int scrollView =
            2131362491;
    public static final int scrollable =
            2131362492;
    public static final int search_badge =
            2131362495;
    public static final int search_bar =
            2131362496;
    public static final int search_button =
            2131362497;
    public static final int search_close_btn =
            2131362498;
    public static final int search_edit_frame =
            2131362499;
    public static final int search_go_btn =
            2131362500;
    public static final int search_mag_icon =
            2131362501;
    public static final int search_plate =
            2131362502;
    public static final int search_src_text =
            2131362503;
    public static final int search_voice_btn =
            2131362504;
    public static final int select_dialog_listview =
            2131362507;
    public static final int selected =
            2131362508;
    public static final int shortcut =
            2131362509;
    public static final int smallLabel =
            2131362514;
    public static final int snackbar_action =
            2131362515;
    public static final int snackbar_text =
            2131362516;
    public static final int spacer =
            2131362519;
    public static final int spherical_view =
            2131362520;
    public static final int split_action_bar =
            2131362521;
    public static final int spread =
            2131362522;
    public static final int spread_inside =
            2131362523;
    public static final int src_atop =
            2131362524;
    public static final int src_in =
            2131362525;
    public static final int src_over =
            2131362526;
    public static final int standard =
            2131362527;
    public static final int start =
            2131362528;
    public static final int status_bar_latest_event_content =
            2131362529;
    public static final int stretch =
            2131362530;
    public static final int submenuarrow =
            2131362531;
    public static final int submit_area =
            2131362532;
    public static final int surface_view =
            2131362534;
    public static final int tabMode =
            2131362537;
    /**
     * The tag_ fields run one apart from 2131362542 to 2131362549. Since their names sort
     * together, their values stay contiguous too.
     */
    public static final int tag_accessibility_actions =
            2131362542;
    public static final int tag_accessibility_clickable_spans =
            2131362543;
    public static final int tag_accessibility_heading =
            2131362544;
    public static final int tag_accessibility_pane_title =
            2131362545;
    public static final int tag_screen_reader_focusable =
            2131362546;
    public static final int tag_transition_group =
            2131362547;
    public static final int tag_unhandled_key_event_manager =
            2131362548;
    public static final int tag_unhandled_key_listeners =
            2131362549;
    public static final int text =
            2131362552;
    public static final int text2 =
            2131362553;
    public static final int textSpacerNoButtons =
            2131362554;
    public static final int textSpacerNoTitle =
            2131362555;
    public static final int textWatcher =
            2131362561;
    public static final int text_input_password_toggle =
            2131362562;
    public static final int textinput_counter =
            2131362563;
    public static final int textinput_error =
            2131362564;
    public static final int textinput_helper_text =
            2131362565;
    public static final int texture_view =
            2131362566;
    /**
     * time at 2131362592 is 26 above texture_view at 2131362566, another gap to keep in mind
     * before assuming adjacency.
     */
    public static final int time =
            2131362592;
    public static final int title =
            2131362593;
    public static final int titleDividerNoCustom =
            2131362595;
    public static final int title_template =
            2131362596;
    public static final int toolbar =
            2131362597;
    public static final int top =
            2131362599;
    public static final int topPanel =
            2131362600;
    public static final int touchImgView =
            2131362602;
    public static final int touch_outside =
            2131362603;
    public static final int transition_current_scene =
            2131362605;
    public static final int transition_layout_save =
            2131362606;
    public static final int transition_position =
            2131362607;
    public static final int transition_scene_layoutid_cache =
            2131362608;
    public static final int transition_transform =
            2131362609;
    /**
     * txtAdSubTitle is one below txtAdTitle because the names first differ at S against T. Later
     * txt fields are widely spaced, for example txtPendingNoData at 2131362770 and txtTitle at
     * 2131362832, 62 apart.
     */
    public static final int txtAdSubTitle =
            2131362623;
    public static final int txtAdTitle =
            2131362624;
    public static final int txtContactName =
            2131362672;
    public static final int txtContactNumber =
            2131362673;
    public static final int txtEmailId =
            2131362696;
    public static final int txtError =
            2131362700;
    public static final int txtErrorDesc =
            2131362702;
    public static final int txtErrorTitle =
            2131362704;
    public static final int txtPendingNoData =
            2131362770;
    public static final int txtTitle =
            2131362832;
    public static final int txtUserName =
            2131362849;
    public static final int unchecked =
            2131362855;
    public static final int uniform =
            2131362856;
    public static final int unlabeled =
            2131362857;
    public static final int up =
            2131362858;
    /**
     * viewPager is a blank final set to 2131362870 in the static block. That places it between up
     * at 2131362858 and view_offset_helper at 2131362885.
     */
    public static final int viewPager;
    public static final int view_offset_helper =
            2131362885;
    public static final int visible =
            2131362886;
    public static final int when_playing =
            2131362892;
    public static final int wide =
            2131362893;
    public static final int wrap =
            2131362895;
    public static final int wrap_content =
            2131362896;
    /**
     * zoom holds the largest value, 2131362898. The smallest is
     * accessibility_action_clickable_span at 2131361801, so the table spans 1097 consecutive ints
     * with gaps between fields. A range check alone therefore cannot tell whether an int equals
     * one of these fields.
     */
    public static final int zoom =
            2131362898;

    static {
        // Runs once at class initialization, after the field initializers above in textual order.
        // These seven assignments are the only place the blank finals get values, and each gets
        // exactly one, as Java requires for a static final with no initializer.
        card = 2131361951;
        iBtnClose = 2131362113;
        imgAd = 2131362121;
        imgAdsLoading = 2131362122;
        lytFragmentHolder = 2131362238;
        lytPageIndicator = 2131362254;
        viewPager = 2131362870;
    }

    /**
     * Public no-argument constructor with an empty body. An instance carries no state because
     * every field is static, but constructing one initializes the class and so runs the static
     * block if it has not run yet.
     */
    public ViewIds() {
    }
}
