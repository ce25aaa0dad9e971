/*
 * Clickable preference that, on click, calls the main activity controller's show with the value
 * 14.
 */
package alterel.settings.preference;

import android.content.Context;
import android.util.AttributeSet;

import alterel.main.main.MainActivity;

public final class ImportXmlConfigPreference extends AbstractClickablePreference {
    public ImportXmlConfigPreference(Context context) {
        super(context);
        // The key is set after super, so it overrides any key declared in XML.
        setKey("import-xml-config");
    }

    @Override
    public final void onClick() {
        MainActivity.CONTROLLER.show(14);
    }

    public ImportXmlConfigPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setKey("import-xml-config");
    }

    public ImportXmlConfigPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setKey("import-xml-config");
    }

    public ImportXmlConfigPreference(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }
}
