/*
 * Dialog whose show event passes through itself. installShowListener registers this dialog as the
 * real OnShowListener, and setOnShowListener only records the listener that onShow then calls. The
 * three inherited setContentView overloads do nothing, so content is set through
 * setContentAndHideDuplicateTitle. findViewById searches rootLayout, so rootLayout must be
 * assigned before any lookup.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.StyleRes;

import f0.android.dialogs.md.internal.MDRootLayout;

public class MaterialDialog extends Prompt implements DialogInterface.OnShowListener {
    public MDRootLayout rootLayout;

    public DialogInterface.OnShowListener showListener;

    public MaterialDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public final void installShowListener() {
        super.setOnShowListener(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
    }

    @Override
    public final void setContentView(int layoutResID) {
    }

    @Override
    public final void setContentView(View view) {
    }

    @Override
    @SuppressWarnings("SameParameterValue")
    public final void setOnShowListener(DialogInterface.OnShowListener listener) {
        this.showListener = listener;
    }

    @SuppressWarnings("SameParameterValue")
    public final void setContentAndHideDuplicateTitle(View view) {
        super.setContentView(view);
        // When both the window decor and the given view contain a title view and the two differ,
        // the decor's title is hidden, leaving only the view's own title.
        View a = super.getWindow().getDecorView().findViewById(ViewIds.title), b = view.findViewById(ViewIds.title);
        if (a != null && b != null && b != a) a.setVisibility(View.GONE);
    }

    @Override
    public final View findViewById(int id) {
        return this.rootLayout.findViewById(id);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (this.showListener != null) this.showListener.onShow(dialog);
    }
}
