/*
 * Lifecycle observer that forwards each event, with its owner, to one of three static library
 * callbacks, passing target and argument along. A single class serves all three uses, and kind
 * decides how target and argument are cast.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleController;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleDispatcher implements LifecycleEventObserver {
    // Selects which library callback the event is forwarded to.
    public final int kind;
    public final Object target;
    public final Object argument;

    public LifecycleDispatcher(int i, Object target, Object argument) {
        this.kind = i;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        int i = this.kind;
        Object obj = this.target;
        // With kind 0, target must be an OnBackPressedDispatcher and argument a ComponentActivity;
        // with kind 1, a LifecycleController and a LifecycleTarget; any other kind expects a
        // MenuHostHelper and a MenuProvider. A mismatched pair only fails, with
        // ClassCastException, when the first event arrives.
        switch (i) {
            case 0:
                ComponentActivity.a((OnBackPressedDispatcher) obj, (ComponentActivity) this.argument, lifecycleOwner, event);
                return;
            case 1:
                LifecycleController.a((LifecycleController) obj, (LifecycleTarget) this.argument, lifecycleOwner, event);
                return;
            default:
                MenuHostHelper.b((MenuHostHelper) obj, (MenuProvider) this.argument, lifecycleOwner, event);
                return;
        }
    }
}
