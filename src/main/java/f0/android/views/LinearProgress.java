/*
 * Draws two horizontal lines in one color across the middle of the view: a full-width track at low
 * alpha and an opaque progress line. The constructor puts the color and line width into the
 * paints, and onDraw only strokes them.
 */
package f0.android.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import f0.android.AndroidEnv;

import unnamed.DimenRes;
import unnamed.StyleableRes;
import unnamed.ColorResources;

/**
 * A horizontal progress line drawn over a faded track.
 *
 * <p><b>Styling</b></p>
 * The following custom XML attributes are supported to style this component:
 * <ul>
 * <li><code>linear_progress_color</code>, color of the track and the progress line</li>
 * <li><code>linear_progress_line_width</code>, width of the lines</li>
 * </ul>
 */
public class LinearProgress extends View {

  public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Paint ghostPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public int color;
  public int lineWidth;

  public LinearProgress(Context context) {
    this(context, null);
  }

  @SuppressWarnings("WeakerAccess")
  public LinearProgress(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  @SuppressWarnings("WeakerAccess")
  public LinearProgress(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // In edit mode nothing is read, so the paints keep their defaults: black, with stroke width 0.
    if (!isInEditMode()) {
      // Pull any custom values out of the attr
      TypedArray styledAttributes = AndroidEnv.app.obtainStyledAttributes(attrs, StyleableRes.LinearProgress);
      color = styledAttributes.getColor(StyleableRes.LinearProgress_linear_progress_color,
        ContextCompat.getColor(context, ColorResources.linear_progress_color));
      // Without the attribute, the width falls back to the circular progress border width
      // dimension.
      lineWidth = styledAttributes.getDimensionPixelSize(StyleableRes.LinearProgress_linear_progress_line_width,
        AndroidEnv.resources.getDimensionPixelSize(DimenRes.circular_progress_border_width));
      styledAttributes.recycle();

      trackPaint.setColor(color);
      // This is set after setColor, which resets alpha from the color; an alpha of 60 out of 255
      // fades the track.
      trackPaint.setAlpha(60);
      trackPaint.setStrokeWidth(lineWidth);

      ghostPaint.setColor(color);
      ghostPaint.setAlpha(60);

      progressPaint.setColor(color);
      progressPaint.setStrokeWidth(lineWidth);
    }
  }

  @SuppressWarnings("unused") private void setColor(int color) {
    this.color = color;
    this.trackPaint.setColor(color);
    this.ghostPaint.setColor(this.color);
    this.progressPaint.setColor(this.color);
    invalidate();
  }

  @SuppressWarnings("unused") private void setLineWidth(int lineWidth) {
    this.lineWidth = lineWidth;
    this.trackPaint.setStrokeWidth(lineWidth);
    this.progressPaint.setStrokeWidth(this.lineWidth);
    invalidate();
  }

  /**
   * Both lines run along y = height / 2, using integer division. The progress line always ends at
   * the middle of the width, since no field here sets its length.
   */
  @Override public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Track line
    canvas.drawLine(
      0,
      this.getHeight() / 2,
      this.getWidth(),
      this.getHeight() / 2,
      trackPaint);

    // Progress
    canvas.drawLine(
      0,
      this.getHeight() / 2,
      this.getWidth() / 2,
      this.getHeight() / 2,
      progressPaint);
  }
}
