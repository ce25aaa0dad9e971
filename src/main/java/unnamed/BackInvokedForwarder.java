/*
 * Forwards a back invocation by kind: 0 passes the target to OnBackPressedDispatcher.Api33Impl.a
 * as a BackInvokedAction, and any other value runs the target as a Runnable.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

import androidx.activity.OnBackPressedDispatcher;

public final class BackInvokedForwarder implements OnBackInvokedCallback{
    public final int kind;
    public final Object target;
    public BackInvokedForwarder(Object target, int kind){
        this.kind = kind;
        this.target = target;
    }
    public final void onBackInvoked(){switch(kind){case 0:OnBackPressedDispatcher.Api33Impl.a((BackInvokedAction)target);return;default:((Runnable)target).run();return;}}
}
