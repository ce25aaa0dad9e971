/*
 * Draws a slider as a horizontal bar, centred vertically and inset from both sides, with a
 * tint-coloured rectangle painted over it. Colours and sizes come from styled attributes, with app
 * resources as defaults. Measurement builds a minimum size from the ripple radius plus padding.
 * Each draw recomputes the bounds from the current view size before painting.
 */
package f0.android.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import f0.android.AndroidEnv;

import unnamed.DimenRes;
import unnamed.StyleableRes;
import unnamed.ColorResources;

/** A slider control. */
public class TrackSlider extends View {
  /**
   * Rebuilt by layoutBounds on every draw, so it always follows the current size and padding.
   */
  public final RectF trackBounds = new RectF();
  public final Paint paint = new Paint();

  /** Specifies the color of the track rectangle. */
  public int trackColor;

  /** Specifies the color of that part of the track rectangle where the ripple is. */
  public int tintColor;

  /** Specifies the radius of the track thumb. */
  public int thumbRadius;

  /** Specifies the radius of the track ripple. */
  public int rippleRadius;

  /** Specifies the height of the track rectangle. */
  public int barHeight;

  /**
   * Replaced by a new empty rectangle in each layoutBounds call, so the tint pass in onDraw gets a
   * zero-size rectangle at the origin.
   */
  public RectF rippleBounds = new RectF();

  public TrackSlider(Context context) {
    this(context, null);
  }

  public TrackSlider(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TrackSlider(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // In the layout editor this block is skipped, so every colour and size stays zero.
    if (!isInEditMode()) {
      TypedArray array = AndroidEnv.app.obtainStyledAttributes(attrs, StyleableRes.TrackSlider);

      trackColor = array.getColor(StyleableRes.TrackSlider_track_slider_color,
              ContextCompat.getColor(context, ColorResources.track_slider_color));

      tintColor = array.getColor(StyleableRes.TrackSlider_track_slider_tint_color,
              ContextCompat.getColor(context, ColorResources.track_slider_tint_color));

      thumbRadius = array.getDimensionPixelSize(StyleableRes.TrackSlider_track_slider_thumb_radius,
              AndroidEnv.resources.getDimensionPixelSize(DimenRes.track_slider_thumb_radius));

      rippleRadius = array.getDimensionPixelSize(StyleableRes.TrackSlider_track_slider_ripple_radius,
              AndroidEnv.resources.getDimensionPixelSize(DimenRes.track_slider_ripple_radius));

      barHeight = array.getDimensionPixelSize(StyleableRes.TrackSlider_track_slider_bar_height,
              AndroidEnv.resources.getDimensionPixelSize(DimenRes.track_slider_bar_height));

      paint.setAntiAlias(true);
    }
  }

  public final void layoutBounds() {
    // The left end is inset by the thumb radius as well as the ripple, but the right end only by
    // the ripple. With height 40 and barHeight 4, the bar spans y 18 to 22.
    trackBounds.left = getPaddingLeft() + rippleRadius + thumbRadius;
    trackBounds.right = getWidth() - getPaddingRight() - rippleRadius;
    trackBounds.top = -barHeight / 2f + getHeight() / 2f;
    trackBounds.bottom = barHeight / 2f + getHeight() / 2f;
    rippleBounds = new RectF();
  }

  public final int measureDimension(int measureSpec, final boolean isWidth) {
    int mode = MeasureSpec.getMode(measureSpec);
    int size = MeasureSpec.getSize(measureSpec);
    int startPadding = isWidth ? getPaddingLeft() : getPaddingTop();
    int endPadding = isWidth ? getPaddingRight() : getPaddingBottom();
    int result;
    int padding = startPadding + endPadding;

    // Without EXACTLY the result is the suggested minimum plus padding. For example, rippleRadius
    // 10 and padding 4 on each side give a width of 48 and a height of 28.
    if (mode == MeasureSpec.EXACTLY) {
      result = size;
    } else {
      result = (isWidth ? getSuggestedMinimumWidth() : getSuggestedMinimumHeight()) + padding;

      // Under AT_MOST the width takes the larger of the minimum and the offered size, so 48
      // against 200 gives 200. The height takes the smaller, so 28 against 100 stays 28.
      if (mode == MeasureSpec.AT_MOST) {
        if (isWidth) {
          result = Math.max(result, size);
        } else {
          result = Math.min(result, size);
        }
      }
    }

    return result;
  }

  @Override public int getSuggestedMinimumHeight() {
    return rippleRadius * 2;
  }

  @Override public int getSuggestedMinimumWidth() {
    return rippleRadius * 4;
  }

  @Override public final synchronized void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Bounds are laid out first so that the rectangles match this frame's width and height.
    layoutBounds();
    paint.setColor(trackColor);
    canvas.drawRect(trackBounds, paint);
    paint.setColor(tintColor);
    canvas.drawRect(rippleBounds, paint);
  }

  @Override public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    final int desiredWidth = measureDimension(widthMeasureSpec, true);
    final int desiredHeight = measureDimension(heightMeasureSpec, false);
    setMeasuredDimension(desiredWidth, desiredHeight);
  }

  @Override public final boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        break;
      case MotionEvent.ACTION_UP:
        break;
    }

    // Every action is consumed, so the view receives the whole gesture even though no case changes
    // any state.
    return true;
  }
}
