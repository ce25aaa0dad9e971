package unnamed;

/*
 * Dimension resource ids of the f0.android.views widgets: the ids aapt gives them.
 */
public final class DimenRes {

  public static int circular_progress_border_width = R.dimen.circular_progress_border_width;
  public static int circular_progress_large_size = R.dimen.circular_progress_large_size;
  public static int circular_progress_normal_size = R.dimen.circular_progress_normal_size;
  public static int circular_progress_small_size = R.dimen.circular_progress_small_size;
  public static int floating_edit_text_underline_height = R.dimen.floating_edit_text_underline_height;
  public static int floating_edit_text_underline_highlighted_height = R.dimen.floating_edit_text_underline_highlighted_height;
  public static int switch_height = R.dimen.switch_height;
  public static int switch_ripple_max_radius = R.dimen.switch_ripple_max_radius;
  public static int switch_stroke_width = R.dimen.switch_stroke_width;
  public static int switch_thumb_radius = R.dimen.switch_thumb_radius;
  public static int switch_track_width = R.dimen.switch_track_width;
  public static int switch_width = R.dimen.switch_width;
  public static int track_slider_bar_height = R.dimen.track_slider_bar_height;
  public static int track_slider_ripple_radius = R.dimen.track_slider_ripple_radius;
  public static int track_slider_thumb_radius = R.dimen.track_slider_thumb_radius;

  private DimenRes() {}
}
