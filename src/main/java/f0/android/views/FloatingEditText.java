package f0.android.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import f0.android.AndroidEnv;

import unnamed.DimenRes;
import unnamed.FloatingEditTextDrawable;
import unnamed.StyleableRes;
import unnamed.ColorResources;

/**
 * A text input field with a floating, animated hint label and a custom background.
 *
 * <p><b>Styling</b></p>
 * The following custom XML attributes are supported to style this component:
 * <ul>
 * <li><code>floating_edit_text_color</code>, default color</li>
 * <li><code>floating_edit_text_highlighted_color</code>, highlighted color</li>
 * <li><code>floating_edit_text_error_color</code>, error color</li>
 * <li><code>floating_edit_text_hint_scale</code>, the scale of the hint compared to normal text</li>
 * <li><code>floating_edit_text_underline_height</code>, default underline height</li>
 * <li><code>floating_edit_text_underline_highlighted_height</code>, height of the underline when highlighted</li>
 * </ul>
 * The attributes can be declared in either the XML's layout itself, or inside a style
 */
public class FloatingEditText extends EditText {
  /**
   * computeHintBounds reuses this on every call, so the Rect it returns is shared and overwritten.
   */
  public final Rect labelBounds = new Rect();
  public final Paint hintPaint = new Paint();
  public boolean needsUpdate = true;
  public boolean wasEmpty;
  public float   hintScale;
  /**
   * animationState: 0 shows the hint at the text position, 1 moves it down to the text position,
   * and 2 moves it up to, or keeps it at, the floating position.
   */
  public int     animationState,
                 normalColor,
                 highlightedColor,
                 errorColor,
                 underlineHeight,
                 underlineHighlightedHeight;
  public long    animationStart;
  private static final int ANIMATION_DURATION = 120;

  public FloatingEditText(Context context) {
    this(context, null);
  }

  public FloatingEditText(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.editTextStyle);
  }

  public FloatingEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, android.R.attr.editTextStyle);

    if (!isInEditMode()) {
      TypedArray typedArray = AndroidEnv.app.obtainStyledAttributes(attrs, StyleableRes.FloatingEditText);

      hintScale = typedArray.getFloat(StyleableRes.FloatingEditText_floating_edit_text_hint_scale, 0.5f);
      normalColor = typedArray.getColor(StyleableRes.FloatingEditText_floating_edit_text_color, ContextCompat.getColor(context, unnamed.ColorResources.floating_edit_text_color));
      highlightedColor = typedArray.getColor(StyleableRes.FloatingEditText_floating_edit_text_highlighted_color, ContextCompat.getColor(context, unnamed.ColorResources.floating_edit_text_highlighted_color));
      errorColor = typedArray.getColor(StyleableRes.FloatingEditText_floating_edit_text_error_color, ContextCompat.getColor(context, unnamed.ColorResources.floating_edit_text_error_color));
      underlineHeight = typedArray.getDimensionPixelSize(StyleableRes.FloatingEditText_floating_edit_text_underline_height, AndroidEnv.resources.getDimensionPixelSize(DimenRes.floating_edit_text_underline_height));
      underlineHighlightedHeight = typedArray.getDimensionPixelSize(StyleableRes.FloatingEditText_floating_edit_text_underline_highlighted_height, AndroidEnv.resources.getDimensionPixelSize(DimenRes.floating_edit_text_underline_highlighted_height));

      // The platform hint is made invisible because onDraw draws the hint itself.
      setHintTextColor(Color.TRANSPARENT);
      wasEmpty = TextUtils.isEmpty(getText());
      hintPaint.setAntiAlias(true);

      setBackground(new FloatingEditTextDrawable(this));
      // The 12dp top and 20dp bottom padding leave room for the floating hint and the underline.
      setPadding(0, dpToPx(12), 0, dpToPx(20));
    }
  }

  /**
   * This uses the system density and truncates. At density 2.625, 4dp gives 10.5, which becomes
   * 10px.
   */
  public static int dpToPx(int dp) {
    return (int)(dp * Resources.getSystem().getDisplayMetrics().density);
  }

  public static Rect computeHintBounds(FloatingEditText editText, Canvas canvas) {
    int offsetLeft = editText.getPaddingLeft();

    editText.labelBounds.left = offsetLeft;
    // The band is underlineHighlightedHeight tall and ends 16dp above the bottom of the canvas.
    editText.labelBounds.top  = canvas.getHeight() - editText.underlineHighlightedHeight - dpToPx(16);
    editText.labelBounds.right = editText.getWidth();
    editText.labelBounds.bottom = canvas.getHeight() - dpToPx(16);

    return editText.labelBounds;
  }

  @Override public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (!TextUtils.isEmpty(getHint())) {
      Paint paint = hintPaint;
      // The text paint is copied every frame so the hint starts from the current typeface and size
      // before they are changed.
      paint.set(getPaint());

      // Use a "formula" to calculate various coordinates and sizes depending on the animation progress
      float defaultSize = getTextSize(),
            hintSize    = getTextSize() * hintScale,
            defaultY    =getBaseline(),
            hintY       = getBaseline() + getPaint().getFontMetricsInt().top - dpToPx(4) + getScrollY(),
            x           = getCompoundPaddingLeft() + getScrollX();

      // Animate the changes according to animation state
      long duration = System.currentTimeMillis() - animationStart;
      switch (animationState) {
        case 0: { // No animation (just displayed the hint in the "default" state)
          paint.setColor(normalColor);
          paint.setTextSize(defaultSize);

          canvas.drawText(getHint().toString(), x, defaultY, paint);
          break;
        }
        case 1: { // Animate to the "default" case
          // Progress is the elapsed ms out of 120. Example: at 60 ms with 16px text and scale 0.5,
          // the size is 8 + 8 * 60 / 120 = 12px, which is halfway. postInvalidate keeps frames
          // coming until 120 ms have passed.
          if (duration < ANIMATION_DURATION) {
            float progress = duration;

            paint.setColor(highlightedColor);
            paint.setTextSize(hintSize + ((defaultSize - hintSize) * progress / ANIMATION_DURATION));

            canvas.drawText(getHint().toString(), x, hintY + ((defaultY - hintY) * progress / ANIMATION_DURATION), paint);
            postInvalidate();
            return;
          }

          paint.setColor(normalColor);
          paint.setTextSize(defaultSize);

          canvas.drawText(getHint().toString(), x, defaultY, paint);
          break;
        }
        case 2: { // Animate to the "hint" case
          if (duration < ANIMATION_DURATION) {
            float progress = duration;

            paint.setColor(highlightedColor);
            paint.setTextSize(defaultSize - ((defaultSize - hintSize) * progress / ANIMATION_DURATION));

            canvas.drawText(getHint().toString(), x, defaultY - ((defaultY - hintY) * progress / ANIMATION_DURATION), paint);
            postInvalidate();
            return;
          }

          // Once the float-up has finished, the hint is highlighted only while the field has
          // focus.
          if (isFocused()) {
            paint.setColor(highlightedColor);
          } else {
            paint.setColor(normalColor);
          }
          paint.setTextSize(hintSize);

          canvas.drawText(getHint().toString(), x, hintY, paint);
          break;
        }
      }
    }
  }

  @Override public final void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
    super.onTextChanged(text, start, lengthBefore, lengthAfter);
    needsUpdate = true;

    boolean isNowEmpty = TextUtils.isEmpty(getText());
    // An animation starts only when the field changes between empty and non-empty. A field that
    // becomes empty while not shown goes to state 0, with the hint at the text position.
    if (wasEmpty != isNowEmpty) {
      wasEmpty = isNowEmpty;
      if (isNowEmpty && isShown()) {
        animationStart = System.currentTimeMillis();
        animationState = 1;
      } else if (isNowEmpty) {
        animationState = 0;
      } else {
        animationStart = System.currentTimeMillis();
        animationState = 2;
      }
    }
  }

  @SuppressWarnings("unused") public void setHighlightedColor(int color) {
    highlightedColor = color;
    invalidate();
  }

  @SuppressWarnings("unused") public void setNormalColor(int color) {
    normalColor = color;
    invalidate();
  }
}
