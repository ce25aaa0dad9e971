package f0.android.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import f0.android.AndroidEnv;

import unnamed.DimenRes;
import unnamed.ColorResources;

/**
 * A switch.
 */
public class Switch extends CompoundButton {
  public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Paint rippleCheckedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Paint thumbCheckedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Paint thumbStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  /**
   * The value 2 draws the ripple behind the thumb, and any other value hides it. It is set to 2 on
   * a down inside the thumb and to 1 on an up or a cancel.
   */
  public int touchState = 1;

  /** Specifies the width of the switch. */
  public int switchWidth;

  /** Specifies the height of the switch. */
  public int switchHeight;

  /** Specifies the color of the track when the switch is unchecked (off). */
  public int trackColor;

  /** Specifies the color of the track when the switch is checked (on). */
  public int trackCheckedColor;

  /** Specifies the color of the switch thumb when the switch is unchecked (off). */
  public int thumbColor;

  /** Specifies the color of the switch thumb when the switch is checked (on). */
  public int thumbCheckedColor;

  /** Specifies the radius of the switch thumb. */
  public int thumbRadius;

  /** Specifies the maximum radius of the switch ripple. */
  public int rippleMaxRadius;

  /** Specifies the width of the switch thumb stroke line. */
  public int strokeWidth;

  /** Specifies the width of the switch track. */
  public int trackWidth;

  public Switch(Context context) {
    this(context, null);
  }

  public Switch(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public Switch(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // In edit mode every size and color stays zero, so nothing visible is drawn.
    if (!isInEditMode()) {
      switchWidth = AndroidEnv.resources.getDimensionPixelSize(DimenRes.switch_width);

      switchHeight = AndroidEnv.resources.getDimensionPixelSize(DimenRes.switch_height);

      trackColor = ContextCompat.getColor(context, ColorResources.switch_track_color);

      trackCheckedColor = ContextCompat.getColor(context, ColorResources.switch_track_checked_color);

      thumbColor = ContextCompat.getColor(context, ColorResources.switch_thumb_color);

      thumbCheckedColor = ContextCompat.getColor(context, ColorResources.switch_thumb_checked_color);

      thumbRadius = AndroidEnv.resources.getDimensionPixelSize(DimenRes.switch_thumb_radius);

      rippleMaxRadius = AndroidEnv.resources.getDimensionPixelSize(DimenRes.switch_ripple_max_radius);

      strokeWidth = AndroidEnv.resources.getDimensionPixelSize(DimenRes.switch_stroke_width);

      trackWidth = AndroidEnv.resources.getDimensionPixelSize(DimenRes.switch_track_width);
    }
  }

  /**
   * A point on the box edge counts as on the thumb, since every comparison is inclusive.
   */
  public final boolean isTouchOnThumb(final MotionEvent event) {
    if (isChecked()) {
      // The checked thumb's hit box is a square of side twice rippleMaxRadius at the right end of
      // the centered switch. For example, width 200, switchWidth 100 and radius 20 give x from 110
      // to 150.
      if (event.getX() >= getWidth() - (getWidth() - switchWidth) / 2 - (rippleMaxRadius * 2)
              && event.getX() <= getWidth() - (getWidth() - switchWidth) / 2
              && event.getY() >= (getHeight() - switchHeight) / 2
              && event.getY() <= ((getHeight() - switchHeight) / 2) + (rippleMaxRadius * 2)) {
        return true;
      }
    } else {
      // The unchecked thumb's hit box is the same square at the left end of the centered switch.
      if (event.getX() >= (getWidth() - switchWidth) / 2
              && event.getX() <= ((getWidth() - switchWidth) / 2) + (rippleMaxRadius * 2)
              && event.getY() >= (getHeight() - switchHeight) / 2
              && event.getY() <= ((getHeight() - switchHeight) / 2) + (rippleMaxRadius * 2)) {
        return true;
      }
    }

    return false;
  }

  @Override public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    if (isChecked()) {
      trackPaint.setStrokeWidth(trackWidth);
      trackPaint.setColor(trackCheckedColor);
      // The track runs between the two thumb centers, inset by thumbRadius. Both ends use
      // the centering offset that the thumb positions use.
      canvas.drawLine((getWidth() - switchWidth) / 2 + rippleMaxRadius + thumbRadius, getHeight() / 2,
              getWidth() - (getWidth() - switchWidth) / 2 - rippleMaxRadius - thumbRadius, getHeight() / 2, trackPaint);

      if (touchState == 2) {
        // The ripple is the thumb color at 30% of its alpha. An opaque thumb (alpha 255) gives a
        // ripple alpha of round(76.5) = 77.
        rippleCheckedPaint.setColor(Color.argb(Math.round(0.3F * Color.alpha(thumbCheckedColor)),
                Color.red(thumbCheckedColor), Color.green(thumbCheckedColor), Color.blue(thumbCheckedColor)));
        canvas.drawCircle(getWidth() - (getWidth() - switchWidth) / 2 - rippleMaxRadius, getHeight() / 2,
                rippleMaxRadius, rippleCheckedPaint);
      }

      thumbCheckedPaint.setColor(thumbCheckedColor);
      thumbCheckedPaint.setStyle(Paint.Style.FILL);

      canvas.drawCircle(getWidth() - (getWidth() - switchWidth) / 2 - rippleMaxRadius, getHeight() / 2, thumbRadius,
              thumbCheckedPaint);
    } else {
      trackPaint.setStrokeWidth(trackWidth);
      trackPaint.setColor(trackColor);
      canvas.drawLine((getWidth() - switchWidth) / 2 + rippleMaxRadius + thumbRadius, getHeight() / 2,
              getWidth() - (getWidth() - switchWidth) / 2 - rippleMaxRadius - thumbRadius, getHeight() / 2, trackPaint);

      if (touchState == 2) {
        rippleCheckedPaint.setColor(Color.argb(Math.round(0.3F * Color.alpha(thumbColor)),
                Color.red(thumbColor), Color.green(thumbColor), Color.blue(thumbColor)));
        canvas.drawCircle((getWidth() - switchWidth) / 2 + rippleMaxRadius, getHeight() / 2,
                rippleMaxRadius, rippleCheckedPaint);
      }

      thumbStrokePaint.setColor(thumbColor);
      thumbStrokePaint.setStyle(Paint.Style.STROKE);
      thumbStrokePaint.setStrokeWidth(strokeWidth);

      // An unchecked thumb is only a stroked ring, while a checked thumb is filled.
      canvas.drawCircle((getWidth() - switchWidth) / 2 + rippleMaxRadius, getHeight() / 2, thumbRadius,
              thumbStrokePaint);
    }
  }

  @Override public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    int width;

    if (widthMode == MeasureSpec.EXACTLY) {
      // An exact width is never allowed below switchWidth, and other modes ignore the offered
      // size. The result is then passed to the superclass as EXACTLY.
      width = Math.max(widthSize, switchWidth);
    } else {
        width = switchWidth;
    }

    widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);

    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);
    int height;

    if (heightMode == MeasureSpec.EXACTLY) {
      // The height follows the same rule as the width, using switchHeight.
      height = Math.max(heightSize, switchHeight);
    } else {
      height = switchHeight;
    }

    heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override public final boolean onTouchEvent(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_CANCEL
            || (event.getAction() == MotionEvent.ACTION_UP && !isTouchOnThumb(event))) {
      touchState = 1;
      invalidate();
    }

    if (isChecked()) {
      if (isTouchOnThumb(event)) {
        // Only a down or an up inside the current thumb box changes state here. An up after the
        // finger has left the box, or a cancel, clears the ripple above without toggling.
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            touchState = 2;
            invalidate();
            break;
          case MotionEvent.ACTION_UP:
            touchState = 1;
            // The switch toggles only on an up inside the box, so a press that starts outside the
            // thumb can still toggle it.
            setChecked(false);
            invalidate();
            break;
        }
      } else {
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            break;
          case MotionEvent.ACTION_UP:
            break;
        }
      }
    } else {
      if (isTouchOnThumb(event)) {
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            touchState = 2;
            System.currentTimeMillis();
            invalidate();
            break;
          case MotionEvent.ACTION_UP:
            touchState = 1;
            setChecked(true);
            invalidate();
            break;
        }
      } else {
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            break;
          case MotionEvent.ACTION_UP:
            break;
        }
      }
    }

    // Every event is consumed, even those outside the thumb, so it never passes to views behind
    // this one.
    return true;
  }
}
