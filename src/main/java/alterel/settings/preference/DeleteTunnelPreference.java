/*
 * Clickable preference with the fixed key "delete.tunnel". On click it reads the tunnel from the
 * shared application state and passes both to a DeleteTunnelAction, which the main activity's
 * controller shows as a dialog.
 */
package alterel.settings.preference;

import android.content.Context;
import android.util.AttributeSet;

import alterel.app.AppSettings;
import alterel.main.main.MainActivity;

import unnamed.AppNavigator;
import unnamed.DeleteTunnelAction;
import unnamed.Task;

public final class DeleteTunnelPreference extends AbstractClickablePreference {

    public DeleteTunnelPreference(Context context) {
        super(context);
        // Each constructor sets this key after super, so it overrides any key given in XML.
        setKey("delete.tunnel");
    }

    @Override
    public final void onClick() {
        // The state and tunnel are read at click time rather than at construction, so the action
        // gets whichever tunnel is current when the row is tapped.
        final AppNavigator state = AppSettings.applicationState;
        final Task task = state.tunnel;
        MainActivity.CONTROLLER.showDialog(new DeleteTunnelAction(state, task));
    }

    public DeleteTunnelPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setKey("delete.tunnel");
    }

    public DeleteTunnelPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setKey("delete.tunnel");
    }

    public DeleteTunnelPreference(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        setKey("delete.tunnel");
    }
}
