/*
 * Static wrappers that build a media-session remote user record, start a precomputed-text
 * parameter builder from a paint, and mark a view as an accessibility heading.
 */
package unnamed;

import android.media.session.MediaSessionManager;
import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.View;

public abstract class PlatformViewApis {

    public static MediaSessionManager.RemoteUserInfo newRemoteUserInfo(String packageName, int pid, int uid) {
        return new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }


    public static PrecomputedText.Params.Builder newPrecomputedParamsBuilder(TextPaint paint2) {
        return new PrecomputedText.Params.Builder(paint2);
    }


    public static void setAccessibilityHeadingEnabled(View view) {
        // Always passes true, so this wrapper can set the heading flag but never clear it.
        view.setAccessibilityHeading(true);
    }
}
