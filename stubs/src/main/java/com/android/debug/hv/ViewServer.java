/*
 * Stand-in for the ViewServer debugging library (not served by a registry): the members that
 * f0.android.AbstractActivity calls when its debug flag is on, each doing nothing.
 */
package com.android.debug.hv;

import android.app.Activity;
import android.content.Context;

public final class ViewServer {

    private static final ViewServer INSTANCE = new ViewServer();

    private ViewServer() {
    }

    public static ViewServer get(final Context context) {
        return INSTANCE;
    }

    public void addWindow(final Activity activity) {
    }

    public void removeWindow(final Activity activity) {
    }

    public void setFocusedWindow(final Activity activity) {
    }
}
