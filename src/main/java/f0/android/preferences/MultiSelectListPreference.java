/*
 * Subclasses the AndroidX multi-select list preference and adds nothing of its own: each of its
 * four constructors passes its arguments unchanged to the matching superclass constructor, so all
 * behavior comes from AndroidX.
 */
package f0.android.preferences;

import android.content.Context;
import android.util.AttributeSet;

public class MultiSelectListPreference extends androidx.preference.MultiSelectListPreference {
  public MultiSelectListPreference(Context context) {
    super(context);
  }

  public MultiSelectListPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MultiSelectListPreference(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public MultiSelectListPreference(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
    super(context, attrs, defStyle, defStyleRes);
  }
}
