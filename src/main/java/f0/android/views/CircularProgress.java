/*
 * Draws a circular progress arc in one of two modes, each rendered by its own nested Drawable. In
 * determinate mode the arc's sweep is derived from progress and max at draw time; in indeterminate
 * mode two endless animators move the arc. The view creates only the drawable for its current
 * mode, sizes it in onSizeChanged and draws it in draw. Attaching, detaching, visibility changes
 * and setIndeterminate start and stop the animators. The drawables repaint the view through their
 * callback, which verifyDrawable accepts only for the active one.
 */
package f0.android.views;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import f0.android.AndroidEnv;

import unnamed.ConfigIds;
import unnamed.DimenRes;
import unnamed.IntegerResources;
import unnamed.StyleableRes;
import unnamed.ColorResources;

/**
 * A circular progress view, either indeterminate (a spinning, growing and shrinking arc) or determinate.
 *
 * <p><b>Styling</b></p>
 * The following custom XML attributes are supported to style this component:
 * <ul>
 * <li><code>circular_progress_color</code>, color of the progress arc</li>
 * <li><code>circular_progress_indeterminate</code>, whether to display an indeterminate progress bar</li>
 * <li><code>circular_progress_max</code>, maximum progress value (only for determinate bars)</li>
 * <li><code>circular_progress_size</code>, predefined size used when both dimensions are at most a given size
 * (0 small, 1 normal, 2 large)</li>
 * <li><code>circular_progress_border_width</code>, width of the border ring</li>
 * <li><code>circular_progress_duration</code>, read but not used</li>
 * </ul>
 * The attributes can be declared in either the XML's layout itself, or inside a style
 */
public class CircularProgress extends View {

  /**
   * Only the drawable matching the indeterminate flag is created; the other one stays null until
   * setIndeterminate switches to it.
   */
  public IndeterminateDrawable indeterminateDrawable;

  /**
   * This is created when the view starts determinate or setIndeterminate(false) is called, and
   * draw resets its sweepAngle from progress every time.
   */
  public ProgressDrawable determinateDrawable;

  /**
   * progress stays within 0..max, because setMax clamps it down and setProgress ignores values
   * outside that range.
   */
  public int max, progress;

  /**
   * This is the index of the predefined size used by onMeasure: 0 small, 1 normal (the default), 2
   * large.
   */
  public int size;

  public int color;

  public int borderWidth;

  public boolean indeterminate;

  public RectF arcRect;

  public CircularProgress(Context context) {
    this(context, null);
  }

  @SuppressWarnings("WeakerAccess") public CircularProgress(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * In edit mode no attributes are read and neither drawable is created. Attributes are read
   * through AndroidEnv.app without defStyleAttr, so that argument does not affect them.
   */
  @SuppressWarnings("WeakerAccess") public CircularProgress(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (!isInEditMode()) {
      TypedArray typedArray = AndroidEnv.app.obtainStyledAttributes(attrs, StyleableRes.CircularProgress);

      color = typedArray.getColor(StyleableRes.CircularProgress_circular_progress_color, ContextCompat.getColor(context, ColorResources.circular_progress_color));
      size = typedArray.getInt(StyleableRes.CircularProgress_circular_progress_size, 1);
      indeterminate = typedArray.getBoolean(StyleableRes.CircularProgress_circular_progress_indeterminate, AndroidEnv.resources.getBoolean(ConfigIds.circular_progress_indeterminate));
      borderWidth = typedArray.getDimensionPixelSize(StyleableRes.CircularProgress_circular_progress_border_width, AndroidEnv.resources.getDimensionPixelSize(DimenRes.circular_progress_border_width));
      // The duration attribute is read but has no effect.
      typedArray.getInteger(StyleableRes.CircularProgress_circular_progress_duration, 200);
      max = typedArray.getInteger(StyleableRes.CircularProgress_circular_progress_max, AndroidEnv.resources.getInteger(IntegerResources.circular_progress_max));

      typedArray.recycle();

      // Only the drawable for the starting mode is built here; its bounds are set later in
      // onSizeChanged.
      if(indeterminate){
        indeterminateDrawable = new IndeterminateDrawable(color, borderWidth);
        indeterminateDrawable.setCallback(this);
      } else {
        determinateDrawable = new ProgressDrawable(color, borderWidth, 0);
        determinateDrawable.setCallback(this);
      }
    }
  }

  /**
   * Computes once and caches a square centered in the view, inset by borderWidth on the narrower
   * side. For 100x60 with borderWidth 4, w = min(92, 52) = 52 and the square runs from (24, 4) to
   * (76, 56). Later size changes do not reset the cache.
   */
  private RectF getArcRectF() {
    if (arcRect == null) {
      int w = Math.min(getWidth() - borderWidth * 2, getHeight() - borderWidth * 2);

      arcRect = new RectF();
      arcRect.left = (getWidth() - w) / 2;
      arcRect.top = (getHeight() - w) / 2;
      arcRect.right = getWidth() - (getWidth() - w) / 2;
      arcRect.bottom = getHeight() - (getHeight() - w) / 2;
    }

    return arcRect;
  }

  @Override public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Only when both dimensions are AT_MOST, as with wrap_content, does the view take the
    // predefined size exactly; any other spec is measured normally. A size outside 0..2 leaves
    // predefinedSize at 0, which gives a 0x0 view.
    if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.AT_MOST
      && View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.AT_MOST) {
      int predefinedSize = 0;
      switch (size) {
        case 0: predefinedSize = AndroidEnv.resources.getDimensionPixelSize(DimenRes.circular_progress_small_size); break;
        case 1: predefinedSize = AndroidEnv.resources.getDimensionPixelSize(DimenRes.circular_progress_normal_size); break;
        case 2: predefinedSize = AndroidEnv.resources.getDimensionPixelSize(DimenRes.circular_progress_large_size); break;
      }
      widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(predefinedSize, View.MeasureSpec.EXACTLY);
      heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(predefinedSize, View.MeasureSpec.EXACTLY);
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override public final void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Only the active drawable gets bounds here; setIndeterminate sets bounds on any drawable it
    // creates later.
    if (indeterminate) {
      if (indeterminateDrawable != null) {
        indeterminateDrawable.setBounds(0, 0, w, h);
      }
    } else if (determinateDrawable != null) {
      determinateDrawable.setBounds(0, 0, w, h);
    }
  }

  @Override public final void onVisibilityChanged(View changedView, int visibility) {
    super.onVisibilityChanged(changedView, visibility);
    // The null check covers determinate mode and edit mode, where this drawable may not exist.
    if (indeterminateDrawable != null && indeterminate) {
      if (visibility == VISIBLE) {
        indeterminateDrawable.start();
      } else {
        indeterminateDrawable.stop();
      }
    }
  }

  @Override public final void onAttachedToWindow() {
    super.onAttachedToWindow();

    // The animation starts only when the view is visible; a hidden view waits until
    // onVisibilityChanged reports VISIBLE.
    if (indeterminate && (getVisibility() == VISIBLE)) {
      indeterminateDrawable.start();
    }
  }

  @Override public final void onDetachedFromWindow() {
    // The animators are stopped before detaching, so they do not keep running for a view that is
    // off screen.
    if (indeterminate) {
      indeterminateDrawable.stop();
    }
    super.onDetachedFromWindow();
  }

  @Override public final boolean verifyDrawable(Drawable who) {
    // Drawable.invalidateSelf reaches the view through invalidateDrawable, which redraws only when
    // this returns true. That lets the active drawable's animation frames repaint the view, while
    // the inactive drawable is not accepted.
    if (indeterminate) {
      return who == indeterminateDrawable || super.verifyDrawable(who);
    } else {
      return who == determinateDrawable || super.verifyDrawable(who);
    }
  }

  @Override public final void draw(Canvas canvas) {
    // The arc is drawn after super.draw, so it lies over the background.
    super.draw(canvas);
    if(indeterminate) {
      indeterminateDrawable.draw(canvas);
    } else {
      // The sweep grows clockwise from 12 o'clock: progress 25 of max 100 gives 90 degrees, ending
      // at 3 o'clock. When max is 0 the sweep is 0 instead of a division by zero.
      determinateDrawable.sweepAngle = max > 0 ? 360f * progress / max : 0f;
      determinateDrawable.draw(canvas);
    }
  }

  public void setIndeterminate(boolean isIndeterminate) {
    this.indeterminate = isIndeterminate;
    // The missing drawable is created on the first switch to its mode and sized to the current
    // view.
    if (isIndeterminate && indeterminateDrawable == null) {
      indeterminateDrawable = new IndeterminateDrawable(color, borderWidth);
      indeterminateDrawable.setCallback(this);
      indeterminateDrawable.setBounds(0, 0, getWidth(), getHeight());
    } else if (!isIndeterminate && determinateDrawable == null) {
      determinateDrawable = new ProgressDrawable(color, borderWidth, 0);
      determinateDrawable.setCallback(this);
      determinateDrawable.setBounds(0, 0, getWidth(), getHeight());
    }
    if (indeterminateDrawable != null) {
      // A switch to indeterminate starts the animation only if the view is attached (has a window
      // token) and visible; otherwise onAttachedToWindow or onVisibilityChanged starts it later. A
      // switch to determinate stops it.
      if (isIndeterminate && getWindowToken() != null && getVisibility() == VISIBLE) {
        indeterminateDrawable.start();
      } else if (!isIndeterminate) {
        indeterminateDrawable.stop();
      }
    }
    this.invalidate();
  }

  public void setColor(int flatUIColor) {
    this.color = flatUIColor;
    // Both existing drawables are updated; a drawable created later takes its color from the
    // field.
    if (indeterminateDrawable != null) {
      indeterminateDrawable.paint.setColor(flatUIColor);
    }
    if (determinateDrawable != null) {
      determinateDrawable.paint.setColor(flatUIColor);
    }
    this.invalidate();
  }

  public synchronized void setMax(int max) {
    // A negative max becomes 0, and lowering max also lowers progress: with max 100 and progress
    // 80, setMax(50) leaves progress at 50. Because it uses postInvalidate, this can be called off
    // the UI thread.
    if (max < 0) {
      max = 0;
    }
    if (max != this.max) {
      this.max = max;
      postInvalidate();

      if (progress > max) {
        progress = max;
      }
    }
  }

  public synchronized int getMax() {
    return max;
  }

  public synchronized int getProgress() {
    // Returns 0 while indeterminate, although the stored progress is kept for a switch back.
    return indeterminate ? 0 : progress;
  }

  public void setProgress(int progress) {
    // Values outside 0..max are ignored rather than clamped, as is every call while indeterminate;
    // with max 100, setProgress(120) changes nothing.
    if (!indeterminate && progress <= max && progress >= 0) {
      this.progress = progress;
      this.invalidate();
    }
  }

  public static class ProgressDrawable extends Drawable {
    public final RectF arcRect;
    public final Paint paint;
    public final float strokeWidth;
    public float sweepAngle;

    public ProgressDrawable(int color, int borderWidth, int progress) {
      this.arcRect = new RectF();
      this.paint = new Paint();
      paint.setAntiAlias(true);
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeWidth(borderWidth);
      paint.setColor(color);
      this.strokeWidth = borderWidth;
    }

    @Override public final void onBoundsChange(Rect bounds) {
      super.onBoundsChange(bounds);
      // The arc is inset by half the stroke plus half a pixel so the stroke stays inside the
      // bounds: for bounds 0..48 and stroke 4, left is 2.5 and right is 45.5.
      arcRect.left = bounds.left + (strokeWidth / 2f) + .5f;
      arcRect.right = bounds.right - (strokeWidth / 2f) - .5f;
      arcRect.top = bounds.top + (strokeWidth / 2f) + .5f;
      arcRect.bottom = bounds.bottom - (strokeWidth / 2f) - .5f;
    }

    @Override public final void draw(Canvas canvas) {
      canvas.drawArc(arcRect, -90, sweepAngle, false, paint);
    }

    @Override public final void setAlpha(int alpha) {
      paint.setAlpha(alpha);
    }

    @Override public final void setColorFilter(ColorFilter cf) {
      paint.setColorFilter(cf);
    }

    @Override public final int getOpacity() {
      return PixelFormat.TRANSPARENT;
    }
  }

  /**
   * Spins and stretches an arc using two endless animators that write angle and arc through
   * Property objects, whose setters redraw via invalidateSelf. The running flag makes start and
   * stop do nothing when repeated.
   */
  public static class IndeterminateDrawable extends Drawable implements Animatable {
    public final ObjectAnimator angleAnimator, arcAnimator;
    public final RectF arcRect;
    public final float strokeWidth;
    public final Paint paint;

    public boolean running, reverse;
    public float angle, arc, offset;

    public IndeterminateDrawable(int color, float borderWidth) {
      LinearInterpolator angleInterpolator = new LinearInterpolator();
      DecelerateInterpolator arcInterpolator = new DecelerateInterpolator();

      arcRect = new RectF();

      IndeterminateDrawable.AngleProperty angleProperty = new IndeterminateDrawable.AngleProperty();
      IndeterminateDrawable.ArcProperty arcProperty = new IndeterminateDrawable.ArcProperty();

      this.strokeWidth = borderWidth;

      paint = new Paint();
      paint.setAntiAlias(true);
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeWidth(strokeWidth);
      paint.setColor(color);

      // With a single value, the animator runs from the property's current value to 360 at
      // constant speed over 2 s and restarts forever. Using a Property object means no setter is
      // looked up by name.
      angleAnimator = ObjectAnimator.ofFloat(this, angleProperty, 360f);
      angleAnimator.setInterpolator(angleInterpolator);
      angleAnimator.setDuration(2000);
      angleAnimator.setRepeatMode(ValueAnimator.RESTART);
      angleAnimator.setRepeatCount(ValueAnimator.INFINITE);

      // The arc length runs toward 300 degrees every 600 ms, slowing near the end.
      arcAnimator = ObjectAnimator.ofFloat(this, arcProperty, 300f);
      arcAnimator.setInterpolator(arcInterpolator);
      arcAnimator.setDuration(600);
      arcAnimator.setRepeatMode(ValueAnimator.RESTART);
      arcAnimator.setRepeatCount(ValueAnimator.INFINITE);
      arcAnimator.addListener(new ProgressAnimatorListener(this));
    }

    @Override public final void onBoundsChange(Rect bounds) {
      super.onBoundsChange(bounds);
      arcRect.left = bounds.left + (strokeWidth / 2f) + .5f;
      arcRect.right = bounds.right - (strokeWidth / 2f) - .5f;
      arcRect.top = bounds.top + (strokeWidth / 2f) + .5f;
      arcRect.bottom = bounds.bottom - (strokeWidth / 2f) - .5f;
    }

    @Override public final void draw(Canvas canvas) {
      // While arc stays within the animator's 0..300, the drawn sweep is always between 30 and 330
      // degrees. Going forward, angle 90, offset 0 and arc 100 give start 190 and sweep 230; in
      // reverse the same values give start 90 and sweep 130.
      float startAngle = angle - offset;
      float sweepAngle;

      if (reverse) {
        sweepAngle = arc + 30;
      } else {
        startAngle += arc;
        sweepAngle = 360 - arc - 30;
      }

      canvas.drawArc(arcRect, startAngle, sweepAngle, false, paint);
    }

    @Override public final void setAlpha(int alpha) {
      paint.setAlpha(alpha);
    }

    @Override public final void setColorFilter(ColorFilter cf) {
      paint.setColorFilter(cf);
    }

    @Override public final int getOpacity() {
      return PixelFormat.TRANSPARENT;
    }

    @Override public final void start() {
      if (running) {
        return;
      }

      running = true;
      angleAnimator.start();
      arcAnimator.start();
      invalidateSelf();
    }

    @Override public final void stop() {
      if (!running) {
        return;
      }

      running = false;
      // cancel leaves angle and arc at their current values, and invalidateSelf redraws the arc
      // frozen there.
      angleAnimator.cancel();
      arcAnimator.cancel();
      invalidateSelf();
    }

    @Override public final boolean isRunning() {
      return running;
    }

    public static class AngleProperty extends Property<IndeterminateDrawable, Float> {
      public AngleProperty() {
        super(Float.class, "angle");
      }

      @Override public final Float get(IndeterminateDrawable object) {
        return object.angle;
      }

      @Override public final void set(IndeterminateDrawable object, Float value) {
        object.angle = value;
        object.invalidateSelf();
      }
    }

    public static class ArcProperty extends Property<IndeterminateDrawable, Float> {
      public ArcProperty() {
        super(Float.class, "arc");
      }

      @Override public final Float get(IndeterminateDrawable object) {
        return object.arc;
      }

      @Override public final void set(IndeterminateDrawable object, Float value) {
        object.arc = value;
        object.invalidateSelf();
      }
    }
  }
}
