package f0.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

// A ScrollView that never intercepts touch events coming from a stylus or a mouse,
// so that subviews expecting such input receive them instead of a scroll.
public class StylusAwareScrollView extends ScrollView {
  public StylusAwareScrollView(Context context) {
    super(context);
  }

  public StylusAwareScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public StylusAwareScrollView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Only the pointer that caused this action is checked, so in a multi-pointer event a finger's
   * own down or up can still start a scroll while a stylus is held elsewhere.
   */
  @Override public final boolean onInterceptTouchEvent(MotionEvent ev) {
    if (ev.getToolType(ev.getActionIndex()) != MotionEvent.TOOL_TYPE_STYLUS
            && ev.getToolType(ev.getActionIndex()) != MotionEvent.TOOL_TYPE_MOUSE) {
      return super.onInterceptTouchEvent(ev);
    }

    // Returning false leaves stylus and mouse events with the child.
    return false;
  }
}
