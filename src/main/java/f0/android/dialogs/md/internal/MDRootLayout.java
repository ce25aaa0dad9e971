package f0.android.dialogs.md.internal;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The root view of a material dialog: title, content and button bar, top to bottom.
 */
public class MDRootLayout extends LinearLayout {

    public MDRootLayout(final Context context) {
        super(context);
        setOrientation(VERTICAL);
    }
}
