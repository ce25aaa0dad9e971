/*
 * Holds 344 named int values, one per public static field. They are numbered in declaration order
 * from 2131230720 up to 2131231063 with no gaps or repeats, so any field's value is 2131230720
 * plus its zero-based position. Nothing in the class reads or changes them. The private
 * constructor stops instances from being made, so the fields are reached only through the class
 * name.
 */
package unnamed;

/**
 * No field is final. Each is set when the class is first initialized, code elsewhere reads the
 * current value at run time rather than an inlined copy, and any code may assign a new value. None
 * can be a switch case label, because a case label needs a compile-time constant.
 */
public final class DrawableResIds {
    /**
     * Position zero, the base of the run. Because the values are unique and contiguous, a lookup
     * from value back to name can subtract 2131230720 and use the result as an index into
     * declaration order.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 2131230720;
    public static int abc_action_bar_item_background_material = 2131230721;
    public static int abc_btn_borderless_material = 2131230722;
    public static int abc_btn_check_material = 2131230723;
    public static int abc_btn_check_material_anim = 2131230724;
    public static int abc_btn_check_to_on_mtrl_000 = 2131230725;
    public static int abc_btn_check_to_on_mtrl_015 = 2131230726;
    public static int abc_btn_colored_material = 2131230727;
    public static int abc_btn_default_mtrl_shape = 2131230728;
    public static int abc_btn_radio_material = 2131230729;
    public static int abc_btn_radio_material_anim = 2131230730;
    public static int abc_btn_radio_to_on_mtrl_000 = 2131230731;
    public static int abc_btn_radio_to_on_mtrl_015 = 2131230732;
    public static int abc_btn_switch_to_on_mtrl_00001 = 2131230733;
    public static int abc_btn_switch_to_on_mtrl_00012 = 2131230734;
    public static int abc_cab_background_internal_bg = 2131230735;
    public static int abc_cab_background_top_material = 2131230736;
    public static int abc_cab_background_top_mtrl_alpha = 2131230737;
    public static int abc_control_background_material = 2131230738;
    public static int abc_dialog_material_background = 2131230739;
    public static int abc_edit_text_material = 2131230740;
    public static int abc_ic_ab_back_material = 2131230741;
    public static int abc_ic_arrow_drop_right_black_24dp = 2131230742;
    public static int abc_ic_clear_material = 2131230743;
    public static int abc_ic_commit_search_api_mtrl_alpha = 2131230744;
    public static int abc_ic_go_search_api_material = 2131230745;
    public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230746;
    public static int abc_ic_menu_cut_mtrl_alpha = 2131230747;
    public static int abc_ic_menu_overflow_material = 2131230748;
    public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230749;
    public static int abc_ic_menu_selectall_mtrl_alpha = 2131230750;
    public static int abc_ic_menu_share_mtrl_alpha = 2131230751;
    public static int abc_ic_search_api_material = 2131230752;
    public static int abc_ic_voice_search_api_material = 2131230753;
    public static int abc_item_background_holo_dark = 2131230754;
    public static int abc_item_background_holo_light = 2131230755;
    public static int abc_list_divider_material = 2131230756;
    public static int abc_list_divider_mtrl_alpha = 2131230757;
    public static int abc_list_focused_holo = 2131230758;
    public static int abc_list_longpressed_holo = 2131230759;
    public static int abc_list_pressed_holo_dark = 2131230760;
    public static int abc_list_pressed_holo_light = 2131230761;
    public static int abc_list_selector_background_transition_holo_dark = 2131230762;
    public static int abc_list_selector_background_transition_holo_light = 2131230763;
    public static int abc_list_selector_disabled_holo_dark = 2131230764;
    public static int abc_list_selector_disabled_holo_light = 2131230765;
    public static int abc_list_selector_holo_dark = 2131230766;
    public static int abc_list_selector_holo_light = 2131230767;
    public static int abc_menu_hardkey_panel_mtrl_mult = 2131230768;
    public static int abc_popup_background_mtrl_mult = 2131230769;
    public static int abc_ratingbar_indicator_material = 2131230770;
    public static int abc_ratingbar_material = 2131230771;
    public static int abc_ratingbar_small_material = 2131230772;
    public static int abc_scrubber_control_off_mtrl_alpha = 2131230773;
    public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230774;
    public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230775;
    public static int abc_scrubber_primary_mtrl_alpha = 2131230776;
    public static int abc_scrubber_track_mtrl_alpha = 2131230777;
    public static int abc_seekbar_thumb_material = 2131230778;
    public static int abc_seekbar_tick_mark_material = 2131230779;
    public static int abc_seekbar_track_material = 2131230780;
    public static int abc_spinner_mtrl_am_alpha = 2131230781;
    public static int abc_spinner_textfield_background_material = 2131230782;
    public static int abc_star_black_48dp = 2131230783;
    public static int abc_star_half_black_48dp = 2131230784;
    public static int abc_switch_thumb_material = 2131230785;
    public static int abc_switch_track_mtrl_alpha = 2131230786;
    public static int abc_tab_indicator_material = 2131230787;
    public static int abc_tab_indicator_mtrl_alpha = 2131230788;
    public static int abc_text_cursor_material = 2131230789;
    public static int abc_text_select_handle_left_mtrl = 2131230790;
    public static int abc_text_select_handle_middle_mtrl = 2131230791;
    public static int abc_text_select_handle_right_mtrl = 2131230792;
    public static int abc_textfield_activated_mtrl_alpha = 2131230793;
    public static int abc_textfield_default_mtrl_alpha = 2131230794;
    public static int abc_textfield_search_activated_mtrl_alpha = 2131230795;
    public static int abc_textfield_search_default_mtrl_alpha = 2131230796;
    public static int abc_textfield_search_material = 2131230797;
    /**
     * Last abc_ entry, at position 78: 2131230720 + 78 = 2131230798. The next field carries on the
     * count with no gap.
     */
    public static int abc_vector_test = 2131230798;
    /**
     * Each value is its own literal, so inserting a field anywhere means choosing a number not
     * already taken. Reusing 2131230799 here would give two names the same number.
     */
    public static int allow_button = 2131230799;
    public static int animation_connecting = 2131230800;
    public static int av_checkmark = 2131230801;
    public static int av_device_security_error = 2131230802;
    public static int av_device_security_error_list = 2131230803;
    public static int av_alterel = 2131230804;
    public static int av_alterel_main_menu = 2131230805;
    public static int av_history_alert = 2131230806;
    public static int av_resource_protected = 2131230807;
    public static int av_scan_full = 2131230808;
    public static int av_scan_history = 2131230809;
    public static int av_scan_now = 2131230810;
    public static int av_virus_dection = 2131230811;
    public static int blue_button = 2131230812;
    public static int blue_button_selector = 2131230813;
    /**
     * The btn_checkbox_ and btn_radio_ names run in string order, so each state sits next to its
     * transition entry. These ten fields take 2131230814 through 2131230823.
     */
    public static int btn_checkbox_checked_mtrl = 2131230814;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230815;
    public static int btn_checkbox_unchecked_mtrl = 2131230816;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230817;
    public static int btn_radio_off = 2131230818;
    public static int btn_radio_off_mtrl = 2131230819;
    public static int btn_radio_off_to_on_mtrl_animation = 2131230820;
    public static int btn_radio_on = 2131230821;
    public static int btn_radio_on_mtrl = 2131230822;
    public static int btn_radio_on_to_off_mtrl_animation = 2131230823;
    /**
     * button is at position 104: 2131230720 + 104 = 2131230824.
     */
    public static int button = 2131230824;
    public static int button_bkg = 2131230825;
    public static int button_blue = 2131230826;
    public static int button_blue_pressed = 2131230827;
    public static int button_highlighted = 2131230828;
    public static int button_pressed = 2131230829;
    public static int button_red = 2131230830;
    public static int button_red_pressed = 2131230831;
    public static int cloud_ems = 2131230832;
    public static int common_full_open_on_phone = 2131230833;
    public static int common_google_signin_btn_icon_dark = 2131230834;
    public static int common_google_signin_btn_icon_dark_focused = 2131230835;
    public static int common_google_signin_btn_icon_dark_normal = 2131230836;
    public static int common_google_signin_btn_icon_dark_normal_background = 2131230837;
    public static int common_google_signin_btn_icon_disabled = 2131230838;
    public static int common_google_signin_btn_icon_light = 2131230839;
    public static int common_google_signin_btn_icon_light_focused = 2131230840;
    public static int common_google_signin_btn_icon_light_normal = 2131230841;
    public static int common_google_signin_btn_icon_light_normal_background = 2131230842;
    public static int common_google_signin_btn_text_dark = 2131230843;
    public static int common_google_signin_btn_text_dark_focused = 2131230844;
    public static int common_google_signin_btn_text_dark_normal = 2131230845;
    public static int common_google_signin_btn_text_dark_normal_background = 2131230846;
    public static int common_google_signin_btn_text_disabled = 2131230847;
    public static int common_google_signin_btn_text_light = 2131230848;
    public static int common_google_signin_btn_text_light_focused = 2131230849;
    public static int common_google_signin_btn_text_light_normal = 2131230850;
    public static int common_google_signin_btn_text_light_normal_background = 2131230851;
    /**
     * The connect_vpn_ frames are ordered as strings, not numbers. _1 is 2131230852, then _10
     * through _13 take 2131230853 to 2131230856, and _2 follows at 2131230857. A frame's value
     * therefore cannot be found as connect_vpn_1 plus its number minus one.
     */
    public static int connect_vpn_1 = 2131230852;
    public static int connect_vpn_10 = 2131230853;
    public static int connect_vpn_11 = 2131230854;
    public static int connect_vpn_12 = 2131230855;
    public static int connect_vpn_13 = 2131230856;
    /**
     * From here the offsets do line up: connect_vpn_n for n from 2 to 9 equals 2131230855 + n, so
     * _9 gives 2131230864.
     */
    public static int connect_vpn_2 = 2131230857;
    public static int connect_vpn_3 = 2131230858;
    public static int connect_vpn_4 = 2131230859;
    public static int connect_vpn_5 = 2131230860;
    public static int connect_vpn_6 = 2131230861;
    public static int connect_vpn_7 = 2131230862;
    public static int connect_vpn_8 = 2131230863;
    public static int connect_vpn_9 = 2131230864;
    public static int connected_device_fortisase = 2131230865;
    public static int connected_device_ipsec = 2131230866;
    public static int connected_device_ssl = 2131230867;
    public static int connected_icon = 2131230868;
    public static int custom_radio_selector = 2131230869;
    /**
     * The three default_photo_ entries sort by name as large, medium, small, so their values
     * 2131230870 to 2131230872 rise as the named size shrinks.
     */
    public static int default_photo_large = 2131230870;
    public static int default_photo_medium = 2131230871;
    public static int default_photo_small = 2131230872;
    public static int delete_icon = 2131230873;
    public static int deny_button = 2131230874;
    public static int disabled_allow_button = 2131230875;
    public static int disabled_deny_button = 2131230876;
    public static int disabled_icon = 2131230877;
    public static int disconnected_device = 2131230878;
    public static int disconnected_icon = 2131230879;
    public static int down_arrow = 2131230880;
    public static int drop_shadow = 2131230881;
    public static int empty = 2131230882;
    public static int facebook_icon = 2131230883;
    public static int fc_button = 2131230884;
    public static int fc_textedit = 2131230885;
    public static int fct_logo = 2131230886;
    public static int fct_logo_login = 2131230887;
    public static int fct_logo_vpn = 2131230888;
    public static int form_childpane_accessory_default = 2131230889;
    public static int form_childpane_accessory_pressed = 2131230890;
    public static int form_item_childpane_accessory = 2131230891;
    public static int form_item_multivalue_accessory = 2131230892;
    public static int form_multivalue_accessory_default = 2131230893;
    public static int form_multivalue_accessory_pressed = 2131230894;
    public static int fendalor_logo = 2131230895;
    public static int fendalor_logo_sm = 2131230896;
    public static int generic_notification = 2131230897;
    public static int google_icon = 2131230898;
    public static int googleg_disabled_color_18 = 2131230899;
    public static int googleg_standard_color_18 = 2131230900;
    public static int gradient_inputbox = 2131230901;
    public static int green_button = 2131230902;
    public static int grey_button = 2131230903;
    public static int hide_password_button = 2131230904;
    /**
     * ic_about starts the ic_ block at position 185 (2131230905). The block runs to ic_webfilter
     * at 2131230970, 66 entries in all.
     */
    public static int ic_about = 2131230905;
    public static int ic_action_overflow = 2131230906;
    public static int ic_action_overflow2 = 2131230907;
    public static int ic_action_registeredcloud = 2131230908;
    public static int ic_action_registeredfosonline = 2131230909;
    public static int ic_action_registeredmonitored = 2131230910;
    public static int ic_action_registeredoffline = 2131230911;
    public static int ic_action_registeredonline = 2131230912;
    public static int ic_action_unregistered = 2131230913;
    public static int ic_android_default = 2131230914;
    public static int ic_android_settings = 2131230915;
    public static int ic_apps = 2131230916;
    public static int ic_arrow_back = 2131230917;
    public static int ic_arrow_down_24dp = 2131230918;
    public static int ic_arrow_forward = 2131230919;
    public static int ic_autorenew = 2131230920;
    public static int ic_bw_analytics = 2131230921;
    public static int ic_bw_vpn = 2131230922;
    public static int ic_bw_wf = 2131230923;
    public static int ic_call_answer = 2131230924;
    public static int ic_call_answer_low = 2131230925;
    public static int ic_call_answer_video = 2131230926;
    public static int ic_call_answer_video_low = 2131230927;
    public static int ic_call_decline = 2131230928;
    public static int ic_call_decline_low = 2131230929;
    public static int ic_check = 2131230930;
    public static int ic_close = 2131230931;
    public static int ic_configure_wifi = 2131230932;
    public static int ic_deleted = 2131230933;
    public static int ic_error = 2131230934;
    public static int ic_expand_more = 2131230935;
    public static int ic_fct_settings = 2131230936;
    public static int ic_fingerprint_error = 2131230937;
    public static int ic_fingerprint_success = 2131230938;
    public static int ic_format_align_justify = 2131230939;
    public static int ic_alterel_colour = 2131230940;
    public static int ic_alterel_fa_colour = 2131230941;
    public static int ic_alterel_vpn_colour = 2131230942;
    public static int ic_forticlientcom = 2131230943;
    public static int ic_fortisase_connected = 2131230944;
    public static int ic_fortisase_grey = 2131230945;
    public static int ic_fortitelemetry = 2131230946;
    public static int ic_fortitoken = 2131230947;
    public static int ic_fp_40px = 2131230948;
    public static int ic_keyboard_arrow_left = 2131230949;
    public static int ic_keyboard_arrow_right = 2131230950;
    public static int ic_keyboard_backspace = 2131230951;
    public static int ic_keyboard_return = 2131230952;
    /**
     * ic_launcher is at position 233: 2131230720 + 233 = 2131230953.
     */
    public static int ic_launcher = 2131230953;
    public static int ic_menu_add = 2131230954;
    public static int ic_menu_sbrowsing = 2131230955;
    public static int ic_notification = 2131230956;
    public static int ic_notification_grey = 2131230957;
    public static int ic_notification_vpn = 2131230958;
    public static int ic_open_folder = 2131230959;
    public static int ic_orange_warning = 2131230960;
    public static int ic_quit = 2131230961;
    public static int ic_sandbox = 2131230962;
    public static int ic_save = 2131230963;
    public static int ic_scan_qrcode = 2131230964;
    public static int ic_title_lanrilor = 2131230965;
    public static int ic_user_profile_default = 2131230966;
    public static int ic_user_profile_default_menu = 2131230967;
    public static int ic_vpn = 2131230968;
    public static int ic_warning = 2131230969;
    public static int ic_webfilter = 2131230970;
    /**
     * ic_ sorts before icon because '_' (95) is below 'o' (111), so icon comes after ic_webfilter
     * and takes 2131230971.
     */
    public static int icon = 2131230971;
    public static int icon_cautionft = 2131230972;
    public static int linkedin_btn = 2131230973;
    public static int linkedin_btn_focused = 2131230974;
    public static int linkedin_btn_selected = 2131230975;
    /**
     * Last field before the constructor: position 256, so 2131230976.
     */
    public static int linkedin_btn_selector = 2131230976;

    // Private constructor for this non-instantiable class
    private DrawableResIds() {
        // This class is not meant to be instantiated
    }
    /**
     * The count carries on past the private constructor: position 257 gives 2131230977. Where a
     * field sits among constructors or methods has no effect on its value, which comes only from
     * its literal.
     */
    public static int linkedin_icon = 2131230977;
    public static int list_divider = 2131230978;
    /**
     * Where an md_ name has a _dark twin, the twin is exactly one higher. For example,
     * md_btn_selected is 2131230979 and md_btn_selected_dark is 2131230980. md_btn_shape,
     * md_nav_back and md_transparent have no twin.
     */
    public static int md_btn_selected = 2131230979;
    public static int md_btn_selected_dark = 2131230980;
    public static int md_btn_selector = 2131230981;
    public static int md_btn_selector_dark = 2131230982;
    public static int md_btn_selector_ripple = 2131230983;
    public static int md_btn_selector_ripple_dark = 2131230984;
    public static int md_btn_shape = 2131230985;
    public static int md_item_selected = 2131230986;
    public static int md_item_selected_dark = 2131230987;
    public static int md_nav_back = 2131230988;
    public static int md_selector = 2131230989;
    public static int md_selector_dark = 2131230990;
    public static int md_transparent = 2131230991;
    public static int menu_bubble = 2131230992;
    public static int not_protected_icon = 2131230993;
    /**
     * The notification_ entries are twelve fields, from 2131230994 to 2131231005.
     * notify_panel_notification_icon_bg comes next at 2131231006, because 'y' sorts after 'i' at
     * the sixth character.
     */
    public static int notification_action_background = 2131230994;
    public static int notification_bg = 2131230995;
    public static int notification_bg_low = 2131230996;
    public static int notification_bg_low_normal = 2131230997;
    public static int notification_bg_low_pressed = 2131230998;
    public static int notification_bg_normal = 2131230999;
    public static int notification_bg_normal_pressed = 2131231000;
    public static int notification_icon_background = 2131231001;
    public static int notification_oversize_large_icon_bg = 2131231002;
    public static int notification_template_icon_bg = 2131231003;
    public static int notification_template_icon_low_bg = 2131231004;
    public static int notification_tile_bg = 2131231005;
    public static int notify_panel_notification_icon_bg = 2131231006;
    public static int preference_list_divider_material = 2131231007;
    /**
     * Pressed variants are not a fixed distance from their base names. blue_button is 2131230812
     * and pressed_blue_button is 2131231008, 196 apart, while green_button (2131230902) and
     * pressed_green_button (2131231009) are 107 apart. One value cannot be derived from the other
     * by adding an offset.
     */
    public static int pressed_blue_button = 2131231008;
    public static int pressed_green_button = 2131231009;
    public static int pressed_grey_button = 2131231010;
    public static int pressed_red_button = 2131231011;
    public static int pressed_settings_button = 2131231012;
    public static int pressed_settings_icon = 2131231013;
    public static int protected_icon = 2131231014;
    public static int red_button = 2131231015;
    public static int red_button_selector = 2131231016;
    public static int right_arrow = 2131231017;
    public static int right_arrow_sm = 2131231018;
    public static int sandbox_image = 2131231019;
    public static int scan_file = 2131231020;
    public static int settings_btn_icon = 2131231021;
    public static int settings_button = 2131231022;
    public static int settings_icon = 2131231023;
    /**
     * The sf__ entries are nineteen fields, from 2131231024 to 2131231042. The three
     * sf__header_refresh names are separate values, 2131231029 to 2131231031.
     */
    public static int sf__action_back = 2131231024;
    public static int sf__edit_icon = 2131231025;
    public static int sf__header_bg = 2131231026;
    public static int sf__header_drop_shadow = 2131231027;
    public static int sf__header_left_border = 2131231028;
    public static int sf__header_refresh = 2131231029;
    public static int sf__header_refresh_press = 2131231030;
    public static int sf__header_refresh_states = 2131231031;
    public static int sf__header_right_border = 2131231032;
    public static int sf__highlight_glare = 2131231033;
    public static int sf__ic_refresh_sync_anim0 = 2131231034;
    public static int sf__icon = 2131231035;
    public static int sf__login_content_header = 2131231036;
    public static int sf__nav_shadow = 2131231037;
    public static int sf__oauth_background = 2131231038;
    public static int sf__oauth_container_dropshadow = 2131231039;
    public static int sf__progress_spinner = 2131231040;
    public static int sf__refresh_loader = 2131231041;
    public static int sf__toolbar_background = 2131231042;
    public static int show_password_button = 2131231043;
    public static int specify_ip = 2131231044;
    /**
     * Because names sort as strings, the _sm variants sit at different distances from their
     * full-size names. switch2_off to switch2_off_sm is +1, but switch2_on to switch2_on_sm is +2,
     * since switch2_on_disabled (2131231048) falls between them.
     */
    public static int switch2_off = 2131231045;
    public static int switch2_off_sm = 2131231046;
    public static int switch2_on = 2131231047;
    public static int switch2_on_disabled = 2131231048;
    public static int switch2_on_sm = 2131231049;
    public static int switch_bg = 2131231050;
    public static int switch_blank = 2131231051;
    public static int switch_small = 2131231052;
    public static int tab = 2131231053;
    public static int tab_bkg = 2131231054;
    public static int test_level_drawable = 2131231055;
    public static int textedit = 2131231056;
    public static int textedit_focused = 2131231057;
    /**
     * The dark variant sorts before light, so the two tooltip_frame_ values are 2131231058 and
     * 2131231059.
     */
    public static int tooltip_frame_dark = 2131231058;
    public static int tooltip_frame_light = 2131231059;
    public static int transparent = 2131231060;
    public static int triangle = 2131231061;
    public static int up_arrow = 2131231062;
    /**
     * Highest value: 2131230720 + 343 = 2131231063. The first number above the run is 2131231064.
     */
    public static int ztna_tag = 2131231063;

}
