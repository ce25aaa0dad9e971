/*
 * Runnable that keeps a context and a kind, both fixed at construction, and when run passes the
 * context to one static helper chosen by that kind.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.profileinstaller.ProfileInstallerInitializer;

/**
 * Runnable that performs one of several actions on a captured context,
 * selected by {@code kind}.
 */
public final class ContextActionRunner implements Runnable {

    public final Context context;
    public final int kind;

    public ContextActionRunner(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kinds 0 and 1 go to AppCompatDelegate helpers, and kind 2 goes to one
        // ProfileInstallerInitializer helper; every other value, not just 3, goes to default and
        // the other ProfileInstallerInitializer helper.
        switch (kind) {
            case 0: {
                AppCompatDelegate.a(context);
                return;
            }
            case 2: {
                {
                    ProfileInstallerInitializer.b(context);
                }
                return;
            }
            case 1: {
                AppCompatDelegate.b(context);
                return;
            }
            default: {
                ProfileInstallerInitializer.a(context);
                return;
            }
        }
    }
}
