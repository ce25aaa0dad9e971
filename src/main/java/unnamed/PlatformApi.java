package unnamed;

import android.app.ActivityOptions;
import android.text.GraphemeClusterSegmentFinder;
import android.text.SegmentFinder;
import android.text.TextPaint;
import android.view.View;
import android.view.inputmethod.CursorAnchorInfo;
import android.view.inputmethod.InputMethodManager;

/**
 * Holds direct calls to newer platform APIs in one class, so callers can reach them behind their
 * own API-level checks.
 */
public abstract class PlatformApi {

    public static GraphemeClusterSegmentFinder createGraphemeSegmentFinder(CharSequence charSequence, TextPaint textPaint) {
        return new GraphemeClusterSegmentFinder(charSequence, textPaint);
    }

    /**
     * The argument is typed as Object so callers can pass the value around without naming
     * SegmentFinder.
     */
    public static SegmentFinder toSegmentFinder(Object segmentFinder) {
        return (SegmentFinder) segmentFinder;
    }

    public static void noop() {
    }

    public static void setBackgroundActivityStartMode(ActivityOptions activityOptions, int i) {
        activityOptions.setPendingIntentBackgroundActivityStartMode(i);
    }

    public static void addVisibleLineBounds(CursorAnchorInfo.Builder builder, float left, float top,
                                            float right, float bottom) {
        builder.addVisibleLineBounds(left, top, right, bottom);
    }

    public static void acceptStylusHandwritingDelegation(InputMethodManager imm, View view) {
        imm.acceptStylusHandwritingDelegation(view);
    }
}
