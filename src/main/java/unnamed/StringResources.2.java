package unnamed;

/**
 * Holds the app's string resource ids as static int fields. The fields are not final, so each read
 * goes through the field rather than being folded in as a constant, and any code may reassign one.
 * Lookups that depend on an id must read it when the lookup runs, not cache it when a class loads.
 */
public final class StringResources {
    /**
     * Each value is an id to pass to resource lookups, not the text itself. Entries are listed in
     * rising id order, and each name sits next to its own number. When adding or changing an
     * entry, keep the name and value on one line so the pairing stays readable.
     */
    public static int abc_action_bar_home_description = 2131755008;
    public static int abc_action_bar_up_description = 2131755009;
    public static int abc_action_menu_overflow_description = 2131755010;
    public static int abc_action_mode_done = 2131755011;
    public static int abc_activity_chooser_view_see_all = 2131755012;
    public static int abc_activitychooserview_choose_application = 2131755013;
    public static int abc_capital_off = 2131755014;
    public static int abc_capital_on = 2131755015;
    public static int abc_menu_alt_shortcut_label = 2131755016;
    public static int abc_menu_ctrl_shortcut_label = 2131755017;
    public static int abc_menu_delete_shortcut_label = 2131755018;
    public static int abc_menu_enter_shortcut_label = 2131755019;
    public static int abc_menu_function_shortcut_label = 2131755020;
    public static int abc_menu_meta_shortcut_label = 2131755021;
    public static int abc_menu_shift_shortcut_label = 2131755022;
    public static int abc_menu_space_shortcut_label = 2131755023;
    public static int abc_menu_sym_shortcut_label = 2131755024;
    public static int abc_prepend_shortcut_label = 2131755025;
    public static int abc_search_hint = 2131755026;
    public static int abc_searchview_description_clear = 2131755027;
    public static int abc_searchview_description_query = 2131755028;
    public static int abc_searchview_description_search = 2131755029;
    public static int abc_searchview_description_submit = 2131755030;
    public static int abc_searchview_description_voice = 2131755031;
    public static int abc_shareactionprovider_share_with = 2131755032;
    public static int abc_shareactionprovider_share_with_application = 2131755033;
    public static int abc_toolbar_collapse_description = 2131755034;
    /**
     * Entries from here to the picker and notification strings are app-level names. These include
     * account type, version, package and sign-in labels. Their text comes from resources at
     * runtime, so only the id is held here.
     */
    public static int account_type = 2131755037;
    public static int androidPushNotificationClientId = 2131755041;
    public static int androidx_startup = 2131755042;
    public static int api_version = 2131755043;
    public static int app_name = 2131755044;
    public static int app_package = 2131755045;
    public static int app_version = 2131755046;
    public static int auth_password_label = 2131755047;
    public static int auth_server_label = 2131755048;
    public static int auth_user_label = 2131755049;
    public static int build_uuid = 2131755085;
    public static int call_notification_answer_action = 2131755086;
    public static int call_notification_answer_video_action = 2131755087;
    public static int call_notification_decline_action = 2131755088;
    public static int call_notification_hang_up_action = 2131755089;
    public static int call_notification_incoming_text = 2131755090;
    public static int call_notification_ongoing_text = 2131755091;
    public static int call_notification_screening_text = 2131755092;
    public static int capture_photo_title = 2131755093;
    public static int close_drawer = 2131755094;
    public static int close_sheet = 2131755095;
    /**
     * This group feeds the platform services prompts for enable, install and update. Buttons, text
     * and titles are separate ids, so each piece of a prompt can be looked up on its own.
     */
    public static int common_google_play_services_enable_button = 2131755096;
    public static int common_google_play_services_enable_text = 2131755097;
    public static int common_google_play_services_enable_title = 2131755098;
    public static int common_google_play_services_install_button = 2131755099;
    public static int common_google_play_services_install_text = 2131755100;
    public static int common_google_play_services_install_title = 2131755101;
    public static int common_google_play_services_notification_channel_name = 2131755102;
    public static int common_google_play_services_notification_ticker = 2131755103;
    public static int common_google_play_services_unknown_issue = 2131755104;
    public static int common_google_play_services_unsupported_text = 2131755105;
    public static int common_google_play_services_update_button = 2131755106;
    public static int common_google_play_services_update_text = 2131755107;
    public static int common_google_play_services_update_title = 2131755108;
    public static int common_google_play_services_updating_text = 2131755109;
    public static int common_google_play_services_wear_update_text = 2131755110;
    public static int common_open_on_phone = 2131755111;
    public static int common_signin_button_text = 2131755112;
    public static int common_signin_button_text_long = 2131755113;
    public static int copy = 2131755120;
    public static int copy_toast_msg = 2131755121;
    public static int default_error_message = 2131755122;
    public static int default_popup_window_title = 2131755123;
    public static int define_zxingandroidembedded = 2131755124;
    public static int dropdown_menu = 2131755149;
    public static int edit_profile_title = 2131755150;
    public static int empty = 2131755151;
    public static int enter_manually_title = 2131755246;
    public static int enter_profile_title = 2131755247;
    public static int enter_username = 2131755248;
    public static int enter_username_photo = 2131755249;
    public static int enter_userphoto = 2131755250;
    public static int enter_valid_email = 2131755251;
    public static int enter_valid_phone_number = 2131755252;
    public static int error_bad_certificate_format = 2131755253;
    public static int error_empty_value = 2131755255;
    public static int expand_button_title = 2131755256;
    /**
     * Ids for sign-in providers, such as app ids and protocol schemes, are plain resource ids like
     * the rest. The values they resolve to live in resources, not in this class.
     */
    public static int facebook_app_id = 2131755257;
    public static int facebook_signin_title = 2131755258;
    public static int fallback_menu_item_copy_link = 2131755259;
    public static int fallback_menu_item_open_in_browser = 2131755260;
    public static int fallback_menu_item_share_link = 2131755261;
    public static int fb_login_protocol_scheme = 2131755262;
    public static int fcm_fallback_notification_channel_label = 2131755263;
    public static int fingerprint_description = 2131755264;
    public static int fingerprint_hint = 2131755265;
    public static int fingerprint_not_recognized = 2131755266;
    public static int fingerprint_success = 2131755267;
    public static int form_back = 2131755268;
    public static int form_done = 2131755269;
    public static int form_image_desc = 2131755270;
    public static int form_save = 2131755271;
    public static int gcm_fallback_notification_channel_label = 2131755304;
    public static int google_signin_title = 2131755305;
    public static int hint_user_email = 2131755306;
    public static int hint_user_name = 2131755307;
    public static int hint_user_phone_number = 2131755308;
    public static int in_progress = 2131755310;
    public static int indeterminate = 2131755311;
    public static int io_error = 2131755319;
    /**
     * These ids describe the embedded barcode library, including its name, version and licence.
     * They are read as a set, so keep them together.
     */
    public static int library_zxingandroidembedded_author = 2131755395;
    public static int library_zxingandroidembedded_authorWebsite = 2131755396;
    public static int library_zxingandroidembedded_isOpenSource = 2131755397;
    public static int library_zxingandroidembedded_libraryDescription = 2131755398;
    public static int library_zxingandroidembedded_libraryName = 2131755399;
    public static int library_zxingandroidembedded_libraryVersion = 2131755400;
    public static int library_zxingandroidembedded_libraryWebsite = 2131755401;
    public static int library_zxingandroidembedded_licenseId = 2131755402;
    public static int library_zxingandroidembedded_repositoryLink = 2131755403;
    /**
     * The client id and secret here are ids of string resources, not the credentials. Anything
     * that needs the real value must resolve it through the resources.
     */
    public static int linkedin_client_id = 2131755408;
    public static int linkedin_client_secret = 2131755409;
    public static int linkedin_signin_title = 2131755410;
    /**
     * This run of ids serves the Material 3 components: sheets, date and time pickers, menus,
     * snackbars and tooltips. The components find their labels through these ids.
     */
    public static int m3c_bottom_sheet_collapse_description = 2131755411;
    public static int m3c_bottom_sheet_dismiss_description = 2131755412;
    public static int m3c_bottom_sheet_drag_handle_description = 2131755413;
    public static int m3c_bottom_sheet_expand_description = 2131755414;
    public static int m3c_bottom_sheet_pane_title = 2131755415;
    public static int m3c_date_input_headline = 2131755416;
    public static int m3c_date_input_headline_description = 2131755417;
    public static int m3c_date_input_invalid_for_pattern = 2131755418;
    public static int m3c_date_input_invalid_not_allowed = 2131755419;
    public static int m3c_date_input_invalid_year_range = 2131755420;
    public static int m3c_date_input_label = 2131755421;
    public static int m3c_date_input_no_input_description = 2131755422;
    public static int m3c_date_input_title = 2131755423;
    public static int m3c_date_picker_headline = 2131755424;
    public static int m3c_date_picker_headline_description = 2131755425;
    public static int m3c_date_picker_navigate_to_year_description = 2131755426;
    public static int m3c_date_picker_no_selection_description = 2131755427;
    public static int m3c_date_picker_scroll_to_earlier_years = 2131755428;
    public static int m3c_date_picker_scroll_to_later_years = 2131755429;
    public static int m3c_date_picker_switch_to_calendar_mode = 2131755430;
    public static int m3c_date_picker_switch_to_day_selection = 2131755431;
    public static int m3c_date_picker_switch_to_input_mode = 2131755432;
    public static int m3c_date_picker_switch_to_next_month = 2131755433;
    public static int m3c_date_picker_switch_to_previous_month = 2131755434;
    public static int m3c_date_picker_switch_to_year_selection = 2131755435;
    public static int m3c_date_picker_title = 2131755436;
    public static int m3c_date_picker_today_description = 2131755437;
    public static int m3c_date_picker_year_picker_pane_title = 2131755438;
    public static int m3c_date_range_input_invalid_range_input = 2131755439;
    public static int m3c_date_range_input_title = 2131755440;
    public static int m3c_date_range_picker_day_in_range = 2131755441;
    public static int m3c_date_range_picker_end_headline = 2131755442;
    public static int m3c_date_range_picker_scroll_to_next_month = 2131755443;
    public static int m3c_date_range_picker_scroll_to_previous_month = 2131755444;
    public static int m3c_date_range_picker_start_headline = 2131755445;
    public static int m3c_date_range_picker_title = 2131755446;
    public static int m3c_dialog = 2131755447;
    public static int m3c_dropdown_menu_collapsed = 2131755448;
    public static int m3c_dropdown_menu_expanded = 2131755449;
    public static int m3c_dropdown_menu_toggle = 2131755450;
    public static int m3c_search_bar_search = 2131755451;
    public static int m3c_snackbar_dismiss = 2131755452;
    public static int m3c_suggestions_available = 2131755453;
    public static int m3c_time_picker_am = 2131755454;
    public static int m3c_time_picker_hour = 2131755455;
    public static int m3c_time_picker_hour_24h_suffix = 2131755456;
    public static int m3c_time_picker_hour_selection = 2131755457;
    public static int m3c_time_picker_hour_suffix = 2131755458;
    public static int m3c_time_picker_hour_text_field = 2131755459;
    public static int m3c_time_picker_minute = 2131755460;
    public static int m3c_time_picker_minute_selection = 2131755461;
    public static int m3c_time_picker_minute_suffix = 2131755462;
    public static int m3c_time_picker_minute_text_field = 2131755463;
    public static int m3c_time_picker_period_toggle_description = 2131755464;
    public static int m3c_time_picker_pm = 2131755465;
    public static int m3c_tooltip_long_press_label = 2131755466;
    public static int m3c_tooltip_pane_description = 2131755467;
    public static int name_title = 2131755468;
    public static int navigation_menu = 2131755469;
    public static int new_fingerprint_enrolled_description = 2131755470;
    public static int next_title = 2131755481;
    public static int not_selected = 2131755482;
    public static int not_set = 2131755483;
    public static int notification_could_not_pick_file_msg = 2131755499;
    public static int notification_please_pick_a_file = 2131755516;
    public static int notification_please_wait_message = 2131755517;
    /**
     * The OAuth redirect, display type and consumer key are again resource ids whose text is
     * looked up at runtime.
     */
    public static int oauthRedirectURI = 2131755532;
    public static int oauth_display_type = 2131755533;
    public static int password = 2131755534;
    public static int password_description = 2131755535;
    public static int permission_alarm = 2131755536;
    public static int permission_camera = 2131755537;
    public static int permission_denied = 2131755538;
    public static int permission_files_access_storage = 2131755539;
    public static int permission_files_access_title = 2131755540;
    public static int permission_location = 2131755541;
    public static int permission_notifications = 2131755542;
    public static int permission_please_grant = 2131755543;
    public static int permission_send_email_title = 2131755544;
    public static int permission_user_profile_read = 2131755545;
    public static int permission_user_profile_title = 2131755546;
    public static int pick_photo_msg = 2131755547;
    public static int preference_copied = 2131755548;
    public static int range_end = 2131755562;
    public static int range_start = 2131755563;
    public static int remoteAccessConsumerKey = 2131755564;
    public static int rta_string_later = 2131755624;
    public static int rta_string_message = 2131755625;
    public static int rta_string_reject = 2131755626;
    public static int rta_string_title = 2131755627;
    public static int rta_string_yes_rate = 2131755628;
    public static int salesforce_signin_title = 2131755629;
    public static int search_menu_title = 2131755673;
    public static int select_photo_title = 2131755674;
    public static int selected = 2131755681;
    /**
     * The sf__ prefixed ids cover login, passcode, server picker, fingerprint and TLS error
     * messages. They are grouped by that prefix, and new entries of the same kind belong with
     * them.
     */
    public static int sf__access_token_revoked = 2131755727;
    public static int sf__add_new_account = 2131755728;
    public static int sf__app_service_host_labels_description = 2131755729;
    public static int sf__app_service_hosts_description = 2131755730;
    public static int sf__auth_login_production = 2131755731;
    public static int sf__auth_login_sandbox = 2131755732;
    public static int sf__clear_cookies = 2131755733;
    public static int sf__custom_url_button = 2131755734;
    public static int sf__dev_support_title = 2131755735;
    public static int sf__fingerprint_cancel = 2131755736;
    public static int sf__fingerprint_description = 2131755737;
    public static int sf__fingerprint_failed = 2131755738;
    public static int sf__fingerprint_hint = 2131755739;
    public static int sf__fingerprint_success = 2131755740;
    public static int sf__generic_authentication_error = 2131755741;
    public static int sf__generic_authentication_error_title = 2131755742;
    public static int sf__generic_error = 2131755743;
    public static int sf__idp_account_selector = 2131755744;
    public static int sf__idp_app_url_scheme_description = 2131755745;
    public static int sf__invalid_server_url = 2131755746;
    public static int sf__jwt_authentication_error = 2131755747;
    public static int sf__launch_idp = 2131755748;
    public static int sf__login_title = 2131755749;
    public static int sf__manage_space_confirmation = 2131755750;
    public static int sf__managed_app_callback_url_description = 2131755751;
    public static int sf__managed_app_cert_alias_description = 2131755752;
    public static int sf__managed_app_error = 2131755753;
    public static int sf__managed_app_oauth_id_description = 2131755754;
    public static int sf__only_show_authorized_hosts_description = 2131755755;
    public static int sf__passcode_change_instructions = 2131755756;
    public static int sf__passcode_confirm_instructions = 2131755757;
    public static int sf__passcode_confirm_title = 2131755758;
    public static int sf__passcode_create_instructions = 2131755759;
    public static int sf__passcode_create_title = 2131755760;
    public static int sf__passcode_enter_instructions = 2131755761;
    public static int sf__passcode_enter_title = 2131755762;
    public static int sf__passcode_final = 2131755763;
    public static int sf__passcode_forgot_string = 2131755764;
    public static int sf__passcode_logout_confirmation = 2131755765;
    public static int sf__passcode_logout_no = 2131755766;
    public static int sf__passcode_logout_yes = 2131755767;
    public static int sf__passcode_min_length = 2131755768;
    public static int sf__passcode_try_again = 2131755769;
    public static int sf__passcodes_dont_match = 2131755770;
    public static int sf__pick_server = 2131755771;
    public static int sf__reload = 2131755772;
    public static int sf__require_cert_auth_description = 2131755773;
    public static int sf__server_picker_title = 2131755774;
    public static int sf__server_url_add_title = 2131755775;
    public static int sf__server_url_default_apply = 2131755776;
    public static int sf__server_url_default_cancel = 2131755777;
    public static int sf__server_url_default_custom_label = 2131755778;
    public static int sf__server_url_default_custom_url = 2131755779;
    public static int sf__server_url_edit_title = 2131755780;
    public static int sf__server_url_reset = 2131755781;
    public static int sf__ssl_error = 2131755782;
    public static int sf__ssl_expired = 2131755783;
    public static int sf__ssl_id_mismatch = 2131755784;
    public static int sf__ssl_not_yet_valid = 2131755785;
    public static int sf__ssl_unknown_error = 2131755786;
    public static int sf__ssl_untrusted = 2131755787;
    public static int sf__switch_account = 2131755788;
    public static int state_empty = 2131755869;
    public static int state_off = 2131755870;
    public static int state_on = 2131755871;
    public static int status_bar_notification_info_overflow = 2131755872;
    public static int summary_collapsed_preference_list = 2131755873;
    public static int switch_role = 2131755874;
    public static int tab = 2131755875;
    public static int template_percent = 2131755876;
    public static int title_scan_barcode = 2131755877;
    public static int tooltip_description = 2131755878;
    public static int tooltip_label = 2131755879;
    public static int update_linkedin_app_cancel = 2131755888;
    public static int update_linkedin_app_download = 2131755889;
    public static int update_linkedin_app_message = 2131755890;
    public static int update_linkedin_app_title = 2131755891;
    public static int use_fingerprint_in_future = 2131755892;
    public static int user_name_title = 2131755893;
    public static int user_profile_title = 2131755894;
    public static int v7_preference_off = 2131755895;
    public static int v7_preference_on = 2131755896;
    /**
     * The zxing prefixed ids are labels and messages for the scanner screen.
     */
    public static int zxing_app_name = 2131755962;
    public static int zxing_button_ok = 2131755963;
    public static int zxing_msg_camera_framework_bug = 2131755964;
    public static int zxing_msg_default_status = 2131755965;

    /**
     * The private constructor stops instances from being made; the class exists only for its
     * static fields.
     */
    private StringResources() {
    }
}
