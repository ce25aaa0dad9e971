/*
 * Forwards the context-available callback to one of two static activity hooks, chosen by an
 * integer fixed at construction.
 */
package unnamed;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;

public final class ComponentContextListener implements OnContextAvailableListener {

    public final int kind;
    public final ComponentActivity activity;

    public ComponentContextListener(ComponentActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Kind 0 calls the ComponentActivity hook. Any other value casts the activity to
        // FragmentActivity, and the cast throws ClassCastException if the activity is not one.
        switch (this.kind) {
            case 0:
                ComponentActivity.b(this.activity, context);
                return;
            default:
                FragmentActivity.g((FragmentActivity) this.activity, context);
                return;
        }
    }
}
