/*
 * Clickable preference that, on click, asks the Navigator to go back, passing it the shared
 * application state; its constructors only forward their arguments.
 */
package alterel.settings.preference;

import android.content.Context;
import android.util.AttributeSet;

import alterel.app.AppSettings;

import unnamed.Navigator;

public final class GoBackPreference extends AbstractClickablePreference {
    public GoBackPreference(Context context) {
        super(context);
    }

    public GoBackPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoBackPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GoBackPreference(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    public final void onClick() {
        // The navigator and the state are both looked up at each click, not stored in fields.
        Navigator.get().goBack(AppSettings.applicationState);
    }
}
