package unnamed;

import android.content.Intent;
import android.view.View;

import com.lanrilor.sdk.LanriLorSDKBaseIntentService;

import alterel.main.main.MainActivity;

/**
 * One runnable type stands in for many deferred calls; `kind` chooses the call and how target and
 * argument are cast. The other kinds were the libraries' own lambdas (Guava, zxing, androidx
 * fragment, lifecycle, window, browser, room and work, Firebase, kotlinx-coroutines), which their
 * jars hold; nothing here builds them, and they do nothing.
 */
public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public SwitchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object argument = this.argument;
        Object target = this.target;
        // A wrong kind for the given target or argument causes a ClassCastException at run time.
        switch (this.kind) {
            case 0:
                LanriLorSDKBaseIntentService.b((LanriLorSDKBaseIntentService) target, (Intent) argument);
                break;
            case 14:
                MainActivity.applyTopInset((MainActivity) target, (View) argument);
                break;
        }
    }
}
