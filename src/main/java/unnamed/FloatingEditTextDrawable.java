/*
 * Draws the background of a FloatingEditText using the edit text's own paint and colors, so the
 * drawable keeps no drawing state of its own. With a floating label it fills the computed bounds
 * in the focused color while focused, or draws an underline strip otherwise. Without one it draws
 * the bounds in the hint color and paints the hint text beneath them at 60% of the text size.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import f0.android.views.FloatingEditText;

/**
 * Background drawable that draws the frame and underline of a {@link FloatingEditText}.
 **/
public class FloatingEditTextDrawable extends Drawable {

	public final FloatingEditText editText;

	public FloatingEditTextDrawable(FloatingEditText editText) {

		this.editText = editText;
	}

	@Override
	public final void draw(Canvas canvas) {

		final var editText = this.editText;
		if (editText.hasFloatingLabel) {
			if (editText.isFocused()) {
				/// EDITOR IS IN FOCUS ////////////////////////////////////

				final var recompute = FloatingEditText.getBounds(editText, canvas);
				editText.paint.setColor(editText.focusedColor);

				// Draw Contents
				canvas.drawRect(recompute, editText.paint);
			}
			else {
				/// EDITOR IS OUT OF FOCUS ////////////////////////////////////

				int left = editText.getPaddingLeft();
				editText.underlineBounds.left = left;
				// The strip runs from the left padding to the view width, is editText.offset
				// pixels tall, and ends 16 dp above the canvas bottom.
				editText.underlineBounds.top = canvas.getHeight() - editText.offset - FloatingEditText.dpToPx(16);
				editText.underlineBounds.right = editText.getWidth();
				editText.underlineBounds.bottom = canvas.getHeight() - FloatingEditText.dpToPx(16);
				editText.paint.setColor(editText.unfocusedColor);

				canvas.drawRect(editText.underlineBounds, editText.paint);
			}
		}
		else {
			final var recompute = FloatingEditText.getBounds(editText, canvas);

			// Draw empty frame
			editText.paint.setColor(editText.hintColor);
			canvas.drawRect(recompute, editText.paint);


			// Draw embedded label
			final String text = editText.getHint() != null ? editText.getHint().toString() : "";

			editText.paint.setColor(editText.hintColor);

			float textSize = editText.getTextSize();
			float scaleFactor = 0.6f;
			editText.paint.setTextSize(textSize * scaleFactor);
			float x = editText.getCompoundPaddingLeft();
			// The baseline sits in the 16 dp band below the frame; font metrics top is negative,
			// so subtracting it widens the gap by half the ascent.
			float y = recompute.bottom + (FloatingEditText.dpToPx(16) - editText.paint.getFontMetricsInt().top) / 2;

			canvas.drawText(text, x, y, editText.paint);
		}
	}

	@Override
	public final void setAlpha(int alpha) {

		editText.paint.setAlpha(alpha);
	}

	@Override
	public final void setColorFilter(ColorFilter colorFilter) {

		editText.paint.setColorFilter(colorFilter);
	}

	@Override
	public final int getOpacity() {

		return PixelFormat.TRANSPARENT;
	}
}
