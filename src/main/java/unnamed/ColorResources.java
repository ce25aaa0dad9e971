/*
 * Holds a fixed table of named int values, one public static field per name, with no methods to
 * read or change them. The values run without gaps from 2131099648 to 2131099843, one per field,
 * so all 196 are distinct and each value maps back to exactly one name. Fields are listed in
 * character-code order of their names, and each value is the previous field's value plus one.
 */
package unnamed;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated from outside; all access goes through the static fields.
 */
public final class ColorResources {
   /**
    * The fields are not final, so Java does not treat them as constant expressions. They are not
    * inlined into other classes and cannot serve as case labels in a switch. An assignment
    * anywhere in the program changes the value every later reader sees. This first field holds the
    * lowest value; each field below adds one, so a field's value minus 2131099648 gives its
    * position counting from zero.
    */
   public static int abc_background_cache_hint_selector_material_dark = 2131099648;
   public static int abc_background_cache_hint_selector_material_light = 2131099649;
   public static int abc_btn_colored_borderless_text_material = 2131099650;
   public static int abc_btn_colored_text_material = 2131099651;
   public static int abc_color_highlight_material = 2131099652;
   public static int abc_decor_view_status_guard = 2131099653;
   public static int abc_decor_view_status_guard_light = 2131099654;
   public static int abc_hint_foreground_material_dark = 2131099655;
   public static int abc_hint_foreground_material_light = 2131099656;
   public static int abc_primary_text_disable_only_material_dark = 2131099657;
   public static int abc_primary_text_disable_only_material_light = 2131099658;
   public static int abc_primary_text_material_dark = 2131099659;
   public static int abc_primary_text_material_light = 2131099660;
   public static int abc_search_url_text = 2131099661;
   public static int abc_search_url_text_normal = 2131099662;
   public static int abc_search_url_text_pressed = 2131099663;
   public static int abc_search_url_text_selected = 2131099664;
   public static int abc_secondary_text_material_dark = 2131099665;
   public static int abc_secondary_text_material_light = 2131099666;
   public static int abc_tint_btn_checkable = 2131099667;
   public static int abc_tint_default = 2131099668;
   public static int abc_tint_edittext = 2131099669;
   public static int abc_tint_seek_thumb = 2131099670;
   public static int abc_tint_spinner = 2131099671;
   public static int abc_tint_switch_track = 2131099672;
   /**
    * Worked example of the position rule: accent_material_dark is the 26th field, position 25, and
    * 2131099648 + 25 = 2131099673.
    */
   public static int accent_material_dark = 2131099673;
   public static int accent_material_light = 2131099674;
   public static int androidx_core_ripple_material_light = 2131099675;
   public static int androidx_core_secondary_text_default_material_light = 2131099676;
   public static int background_floating_material_dark = 2131099677;
   public static int background_floating_material_light = 2131099678;
   public static int background_material_dark = 2131099679;
   public static int background_material_light = 2131099680;
   public static int bright_foreground_disabled_material_dark = 2131099681;
   public static int bright_foreground_disabled_material_light = 2131099682;
   public static int bright_foreground_inverse_material_dark = 2131099683;
   public static int bright_foreground_inverse_material_light = 2131099684;
   public static int bright_foreground_material_dark = 2131099685;
   public static int bright_foreground_material_light = 2131099686;
   public static int browser_actions_bg_grey = 2131099687;
   public static int browser_actions_divider_color = 2131099688;
   public static int browser_actions_text_color = 2131099689;
   public static int browser_actions_title_color = 2131099690;
   public static int button_material_dark = 2131099691;
   public static int button_material_light = 2131099692;
   public static int call_notification_answer_color = 2131099693;
   public static int call_notification_decline_color = 2131099694;
   public static int cardview_dark_background = 2131099695;
   public static int cardview_light_background = 2131099696;
   public static int cardview_shadow_end_color = 2131099697;
   public static int cardview_shadow_start_color = 2131099698;
   public static int checkbox_tint_colour_selector = 2131099699;
   public static int circular_progress_color = 2131099700;
   /**
    * The common_google_signin_btn group spans eleven consecutive values, 2131099701 through
    * 2131099711, in the same character-code order as the rest of the table.
    */
   public static int common_google_signin_btn_text_dark = 2131099701;
   public static int common_google_signin_btn_text_dark_default = 2131099702;
   public static int common_google_signin_btn_text_dark_disabled = 2131099703;
   public static int common_google_signin_btn_text_dark_focused = 2131099704;
   public static int common_google_signin_btn_text_dark_pressed = 2131099705;
   public static int common_google_signin_btn_text_light = 2131099706;
   public static int common_google_signin_btn_text_light_default = 2131099707;
   public static int common_google_signin_btn_text_light_disabled = 2131099708;
   public static int common_google_signin_btn_text_light_focused = 2131099709;
   public static int common_google_signin_btn_text_light_pressed = 2131099710;
   public static int common_google_signin_btn_tint = 2131099711;
   public static int dim_foreground_disabled_material_dark = 2131099712;
   public static int dim_foreground_disabled_material_light = 2131099713;
   public static int dim_foreground_material_dark = 2131099714;
   public static int dim_foreground_material_light = 2131099715;
   public static int error_color_material_dark = 2131099716;
   public static int error_color_material_light = 2131099717;
   /**
    * Uppercase letters sort before the underscore in character-code order ('B' is 66, '_' is 95).
    * That is why every camel-case fc field, from fcBackgroundBlue at 2131099718 to fcWfTextRed,
    * comes before fc_li_line_one.
    */
   public static int fcBackgroundBlue = 2131099718;
   public static int fcBackgroundGray = 2131099719;
   public static int fcBackgroundGreen = 2131099720;
   public static int fcBanner = 2131099721;
   public static int fcBannerSep = 2131099722;
   public static int fcBorderGray = 2131099723;
   public static int fcContentHeadingLine = 2131099724;
   public static int fcContentHeadingText = 2131099725;
   public static int fcContentHeadingTextNew = 2131099726;
   public static int fcContentLine = 2131099727;
   public static int fcContentText = 2131099728;
   public static int fcContentTextGray = 2131099729;
   public static int fcContentTextRed = 2131099730;
   public static int fcDarkGrey = 2131099731;
   public static int fcDim = 2131099732;
   public static int fcLightGrey = 2131099733;
   public static int fcSmiBg = 2131099734;
   public static int fcSmiHeadingBg = 2131099735;
   public static int fcSmiHeadingBorder = 2131099736;
   public static int fcSmiHeadingText = 2131099737;
   public static int fcSmiLine = 2131099738;
   public static int fcSmiTextGreen = 2131099739;
   public static int fcStrong = 2131099740;
   public static int fcWfTextBlue = 2131099741;
   public static int fcWfTextRed = 2131099742;
   /**
    * fc_li_line_one sits at position 95, since 2131099743 - 2131099648 = 95, directly after the
    * camel-case fc fields that end at fcWfTextRed.
    */
   public static int fc_li_line_one = 2131099743;
   public static int fc_li_line_two = 2131099744;
   public static int fingerprint_hint_color = 2131099745;
   public static int fingerprint_success_color = 2131099746;
   public static int fingerprint_warning_color = 2131099747;
   public static int floating_edit_text_color = 2131099748;
   public static int floating_edit_text_error_color = 2131099749;
   public static int floating_edit_text_highlighted_color = 2131099750;
   public static int foreground_material_dark = 2131099751;
   public static int foreground_material_light = 2131099752;
   public static int form_item_default_foreground_color = 2131099753;
   public static int form_item_pressed_background_color = 2131099754;
   public static int form_item_pressed_background_color_end = 2131099755;
   public static int form_item_pressed_foreground_color = 2131099756;
   public static int form_main_background_color = 2131099757;
   public static int form_section_background_color = 2131099758;
   public static int form_text_color_selector = 2131099759;
   public static int form_text_default_foreground_color = 2131099760;
   public static int form_text_pressed_foreground_color = 2131099761;
   public static int highlighted_text_material_dark = 2131099762;
   public static int highlighted_text_material_light = 2131099763;
   public static int linear_progress_color = 2131099764;
   public static int material_blue_grey_800 = 2131099765;
   public static int material_blue_grey_900 = 2131099766;
   public static int material_blue_grey_950 = 2131099767;
   public static int material_deep_teal_200 = 2131099768;
   public static int material_deep_teal_500 = 2131099769;
   public static int material_grey_100 = 2131099770;
   public static int material_grey_300 = 2131099771;
   /**
    * Number suffixes compare as text, not as numbers. So material_grey_50 sorts after
    * material_grey_300 (the '5' follows the '3') and before material_grey_600, taking 2131099772
    * between 2131099771 and 2131099773.
    */
   public static int material_grey_50 = 2131099772;
   public static int material_grey_600 = 2131099773;
   public static int material_grey_800 = 2131099774;
   public static int material_grey_850 = 2131099775;
   public static int material_grey_900 = 2131099776;
   /**
    * The seven md_ fields take 2131099777 through 2131099783 with no gaps.
    */
   public static int md_btn_selected = 2131099777;
   public static int md_btn_selected_dark = 2131099778;
   public static int md_divider_black = 2131099779;
   public static int md_divider_white = 2131099780;
   public static int md_edittext_error = 2131099781;
   public static int md_material_blue_600 = 2131099782;
   public static int md_material_blue_800 = 2131099783;
   public static int notification_action_color_filter = 2131099784;
   public static int notification_icon_bg_color = 2131099785;
   public static int notification_material_background_media_default_color = 2131099786;
   public static int paper_button_color = 2131099787;
   public static int paper_button_shadow_color = 2131099788;
   public static int paper_text_color = 2131099789;
   public static int preference_fallback_accent_color = 2131099790;
   public static int primary_dark_material_dark = 2131099791;
   public static int primary_dark_material_light = 2131099792;
   public static int primary_material_dark = 2131099793;
   public static int primary_material_light = 2131099794;
   public static int primary_text_default_material_dark = 2131099795;
   public static int primary_text_default_material_light = 2131099796;
   public static int primary_text_disabled_material_dark = 2131099797;
   public static int primary_text_disabled_material_light = 2131099798;
   public static int ripple_material_dark = 2131099799;
   public static int ripple_material_light = 2131099800;
   public static int secondary_text_default_material_dark = 2131099801;
   public static int secondary_text_default_material_light = 2131099802;
   public static int secondary_text_disabled_material_dark = 2131099803;
   public static int secondary_text_disabled_material_light = 2131099804;
   /**
    * The eight sf__ fields, with their double underscore kept as written, take 2131099805 through
    * 2131099812.
    */
   public static int sf__chrome_nav_bar_azure = 2131099805;
   public static int sf__forgot_passcode_text = 2131099806;
   public static int sf__hint_color = 2131099807;
   public static int sf__passcode_bg = 2131099808;
   public static int sf__passcode_error_text = 2131099809;
   public static int sf__passcode_layout_bg = 2131099810;
   public static int sf__success_color = 2131099811;
   public static int sf__warning_color = 2131099812;
   public static int slider_color = 2131099813;
   public static int slider_ripple_color = 2131099814;
   public static int slider_tint_color = 2131099815;
   public static int switch_thumb_checked_color = 2131099816;
   public static int switch_thumb_color = 2131099817;
   public static int switch_thumb_disabled_material_dark = 2131099818;
   public static int switch_thumb_disabled_material_light = 2131099819;
   public static int switch_thumb_material_dark = 2131099820;
   public static int switch_thumb_material_light = 2131099821;
   public static int switch_thumb_normal_material_dark = 2131099822;
   public static int switch_thumb_normal_material_light = 2131099823;
   public static int switch_track_checked_color = 2131099824;
   public static int switch_track_color = 2131099825;
   public static int textview_selector = 2131099826;
   public static int tooltip_background_dark = 2131099827;
   public static int tooltip_background_light = 2131099828;
   public static int track_slider_color = 2131099829;
   public static int track_slider_tint_color = 2131099830;
   public static int vector_tint_color = 2131099831;
   public static int vector_tint_theme_color = 2131099832;
   public static int white = 2131099833;
   /**
    * The ten zxing fields close the table. The zxing_custom_ names come first because 'c' precedes
    * 'p' and 'r' in character-code order.
    */
   public static int zxing_custom_possible_result_points = 2131099834;
   public static int zxing_custom_result_view = 2131099835;
   public static int zxing_custom_viewfinder_laser = 2131099836;
   public static int zxing_custom_viewfinder_mask = 2131099837;
   public static int zxing_possible_result_points = 2131099838;
   public static int zxing_result_view = 2131099839;
   public static int zxing_status_text = 2131099840;
   public static int zxing_transparent = 2131099841;
   public static int zxing_viewfinder_laser = 2131099842;
   /**
    * This field holds the highest value, 2131099648 + 195 = 2131099843, which matches the 196
    * fields in the table.
    */
   public static int zxing_viewfinder_mask = 2131099843;

   /**
    * The super() call only runs Object's constructor; the private modifier is what blocks
    * instantiation.
    */
   private ColorResources() {
      super();
   }
}
