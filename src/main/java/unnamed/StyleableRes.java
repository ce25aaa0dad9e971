package unnamed;

/*
 * Attribute sets (declare-styleable) of the f0.android.views widgets and the index of each
 * attribute in its set: the values aapt gives them.
 */
public final class StyleableRes {

  public static int[] CircleButton = R.styleable.CircleButton;
  public static int CircleButton_cb_color = R.styleable.CircleButton_cb_color;
  public static int CircleButton_cb_pressedRingWidth = R.styleable.CircleButton_cb_pressedRingWidth;
  public static int[] CircularProgress = R.styleable.CircularProgress;
  public static int CircularProgress_circular_progress_border_width = R.styleable.CircularProgress_circular_progress_border_width;
  public static int CircularProgress_circular_progress_color = R.styleable.CircularProgress_circular_progress_color;
  public static int CircularProgress_circular_progress_duration = R.styleable.CircularProgress_circular_progress_duration;
  public static int CircularProgress_circular_progress_indeterminate = R.styleable.CircularProgress_circular_progress_indeterminate;
  public static int CircularProgress_circular_progress_max = R.styleable.CircularProgress_circular_progress_max;
  public static int CircularProgress_circular_progress_size = R.styleable.CircularProgress_circular_progress_size;
  public static int[] FloatingEditText = R.styleable.FloatingEditText;
  public static int FloatingEditText_floating_edit_text_color = R.styleable.FloatingEditText_floating_edit_text_color;
  public static int FloatingEditText_floating_edit_text_error_color = R.styleable.FloatingEditText_floating_edit_text_error_color;
  public static int FloatingEditText_floating_edit_text_highlighted_color = R.styleable.FloatingEditText_floating_edit_text_highlighted_color;
  public static int FloatingEditText_floating_edit_text_hint_scale = R.styleable.FloatingEditText_floating_edit_text_hint_scale;
  public static int FloatingEditText_floating_edit_text_underline_height = R.styleable.FloatingEditText_floating_edit_text_underline_height;
  public static int FloatingEditText_floating_edit_text_underline_highlighted_height = R.styleable.FloatingEditText_floating_edit_text_underline_highlighted_height;
  public static int[] LinearProgress = R.styleable.LinearProgress;
  public static int LinearProgress_linear_progress_color = R.styleable.LinearProgress_linear_progress_color;
  public static int LinearProgress_linear_progress_line_width = R.styleable.LinearProgress_linear_progress_line_width;
  public static int[] TrackSlider = R.styleable.TrackSlider;
  public static int TrackSlider_track_slider_bar_height = R.styleable.TrackSlider_track_slider_bar_height;
  public static int TrackSlider_track_slider_color = R.styleable.TrackSlider_track_slider_color;
  public static int TrackSlider_track_slider_ripple_radius = R.styleable.TrackSlider_track_slider_ripple_radius;
  public static int TrackSlider_track_slider_thumb_radius = R.styleable.TrackSlider_track_slider_thumb_radius;
  public static int TrackSlider_track_slider_tint_color = R.styleable.TrackSlider_track_slider_tint_color;

  private StyleableRes() {}
}
