/*
 * Draws an ImageView as a filled circle with a translucent ring that grows outward while pressed.
 * initialize builds the paints, reads the color and ring width, and prepares an animator, and
 * onSizeChanged fixes the geometry. setPressed swaps the fill color and animates
 * animationProgress, whose setter redraws the view. onDraw then paints the ring, the fill and
 * finally the image.
 */
package f0.android.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.annotation.Keep;

import unnamed.StyleableRes;

/**
 * An image button drawn as a filled circle, with a ring that animates when the button is pressed.
 *
 * <p><b>Styling</b></p>
 * The following custom XML attributes are supported to style this component:
 * <ul>
 * <li><code>cb_color</code>, fill color of the button</li>
 * <li><code>cb_pressedRingWidth</code>, width of the border ring. Default value is <code>4dp</code></li>
 * </ul>
 * The attributes can be declared in either the XML's layout itself, or inside a style
 */
public class CircleButton extends ImageView {
  public float animationProgress;
  public Paint fillPaint;
  public Paint strokePaint;
  public int  color = Color.BLACK,
              pressedColor,
              pressedRingWidth,
              centerX, centerY,
              ringRadius,
              radius;
  public ObjectAnimator pressAnimator;

  public final void initialize(Context context, AttributeSet attr) {
    setFocusable(true);
    setScaleType(ScaleType.CENTER_INSIDE);
    setClickable(true);

    fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    fillPaint.setStyle(Paint.Style.FILL);
    strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    strokePaint.setStyle(Paint.Style.STROKE);

    // The default ring width is 4dp in pixels, which is 8 at density 2, and it is kept when there
    // is no attribute set or the set lacks cb_pressedRingWidth.
    pressedRingWidth = (int) TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP,
      4,
      getResources().getDisplayMetrics());

    int color = Color.BLACK;
    if (attr != null) {
      TypedArray attributes = context.obtainStyledAttributes(attr, StyleableRes.CircleButton);
      color = attributes.getColor(StyleableRes.CircleButton_cb_color, Color.BLACK);
      pressedRingWidth = (int) attributes.getDimension(StyleableRes.CircleButton_cb_pressedRingWidth, pressedRingWidth);
      attributes.recycle();
    }
    setColor(color);

    strokePaint.setStrokeWidth(pressedRingWidth);

    int animationTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
    // ObjectAnimator looks up setAnimationProgress by this name at run time, so renaming that
    // method breaks the animation; the 0, 0 values are replaced in setPressed before each start.
    pressAnimator = ObjectAnimator.ofFloat(this, "animationProgress", 0, 0);
    pressAnimator.setDuration(animationTime);
  }

  public CircleButton(Context context) {
    super(context);
    this.initialize(context, null);
  }

  public CircleButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.initialize(context, attrs);
  }

  public CircleButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.initialize(context, attrs);
  }

  @Keep
  public float getAnimationProgress() {
    return animationProgress;
  }

  @Override public final void onDraw(Canvas canvas) {
    canvas.drawCircle(centerX, centerY, ringRadius + animationProgress, strokePaint);
    canvas.drawCircle(centerX, centerY, radius - pressedRingWidth, fillPaint);
    super.onDraw(canvas);
  }

  @Override public final void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    centerX = w / 2;
    centerY = h / 2;
    radius = Math.min(w, h) / 2;
    // ringRadius is radius minus 1.5 ring widths, using integer division: a 100x80 view with width
    // 8 gives radius 40 and ringRadius 28. At rest the stroke spans 24 to 32 and lies under the
    // fill of radius 32; fully pressed it moves to 36 and shows from 32 to 40, the view's edge.
    ringRadius = radius - pressedRingWidth - (pressedRingWidth / 2);
  }

  @Keep
  public void setAnimationProgress(float progress) {
    animationProgress = progress;
    invalidate();
  }

  public void setColor(int color) {
    this.color = color;
    // The pressed shade adds 10 to each RGB channel, capped at 255, and keeps the alpha, so
    // 0xFF202020 gives 0xFF2A2A2A.
    pressedColor = Color.argb(
      Math.min(255, Color.alpha(color)),
      Math.min(255, Color.red(color)   + 10),
      Math.min(255, Color.green(color) + 10),
      Math.min(255, Color.blue(color)  + 10)
    );

    fillPaint.setColor(this.color);
    strokePaint.setColor(this.color);
    // This must follow setColor, because setColor also sets the alpha from the color.
    strokePaint.setAlpha(75);
    this.invalidate();
  }

  @Override public void setPressed(boolean pressed) {
    super.setPressed(pressed);

    // fillPaint is null until initialize has run.
    if (fillPaint != null)
      fillPaint.setColor(pressed ? pressedColor : this.color);

    if (pressed) {
      // A press grows the ring from its current value, so pressing during a release continues from
      // there; a release always runs from the full width down to 0.
      pressAnimator.setFloatValues(animationProgress, pressedRingWidth);
      pressAnimator.start();
    } else {
      pressAnimator.setFloatValues(pressedRingWidth, 0);
      pressAnimator.start();
    }
  }
}
