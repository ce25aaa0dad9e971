/*
 * Static int ids, one per named integer resource, kept in a holder that cannot be instantiated.
 * The fields are not final, so any code can reassign them at run time.
 */
package unnamed;

public final class IntegerResources {
    public static int abc_config_activityDefaultDur = 2131361792;
    public static int abc_config_activityShortDur = 2131361793;
    public static int cancel_button_image_alpha = 2131361794;
    public static int circular_progress_max = 2131361795;
    public static int config_tooltipAnimTime = 2131361796;
    public static int google_play_services_version = 2131361797;
    public static int linear_progress_max = 2131361798;
    public static int m3c_window_layout_in_display_cutout_mode = 2131361799;
    public static int preferences_detail_pane_weight = 2131361800;
    public static int preferences_header_pane_weight = 2131361801;
    public static int status_bar_notification_info_maxnum = 2131361802;

    private IntegerResources() {
    }
}
