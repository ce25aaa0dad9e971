package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import f0.android.dialogs.md.internal.MDRootLayout;

/**
 * The app's dialog: a title, a message and a view above up to three buttons, built from a
 * {@link Builder}. A button calls the builder's listener, then closes the dialog unless the
 * builder turns autoDismiss off.
 */
public class PromptDialog extends MaterialDialog implements View.OnClickListener {

    /**
     * What the dialog shows and who hears its buttons.
     */
    public static class Builder {
        public final Context context;
        public CharSequence title;
        public CharSequence message;
        public View view;
        public boolean viewScroll;
        public CharSequence positiveText;
        public CharSequence negativeText;
        public CharSequence neutralText;
        public DefaultPromptBuilder.DialogBuilderBase listener;
        public DialogInterface.OnCancelListener onCancelListener;
        public DialogInterface.OnDismissListener onDismissListener;
        public boolean autoDismiss = true;
        /** A button's text colours, where its ...ColorSet flag is on. */
        public ColorStateList positiveColor;
        public ColorStateList negativeColor;
        public ColorStateList neutralColor;
        public boolean positiveColorSet;
        public boolean negativeColorSet;
        public boolean neutralColorSet;

        public Builder(final Context context) {
            this.context = context;
        }

        public final void setTitle(final int resId) {
            title = context.getText(resId);
        }

        public final void setMessage(final int resId) {
            message = context.getText(resId);
        }

        public final void setMessage(final CharSequence text) {
            message = text;
        }

        public final void setView(final View view, final boolean scroll) {
            this.view = view;
            this.viewScroll = scroll;
        }

        public final void setPositiveButton(final int resId) {
            positiveText = context.getText(resId);
        }

        public final void setNegativeButton(final int resId) {
            negativeText = context.getText(resId);
        }

        public final void setNeutralText(final int resId) {
            neutralText = context.getText(resId);
        }

        /** A spinning progress bar as the view, for a dialog that stands while work runs. */
        public final void withSpinner() {
            setView(new ProgressBar(context), false);
        }

        public final PromptDialog show() {
            final PromptDialog dialog = new PromptDialog(this);
            dialog.show();
            return dialog;
        }
    }

    public final Builder params;
    public final Button positiveButton;
    public final Button negativeButton;
    public final Button neutralButton;

    public PromptDialog(final Builder params) {
        super(params.context, 0);
        this.params = params;

        final Context context = getContext();
        final int pad = (int) (context.getResources().getDisplayMetrics().density * 20);
        final MDRootLayout root = new MDRootLayout(context);
        root.setPadding(pad, pad, pad, pad / 2);
        if (params.title != null) {
            final TextView title = new TextView(context);
            title.setId(ViewIds.title);
            title.setText(params.title);
            title.setTextSize(20);
            title.setPadding(0, 0, 0, pad / 2);
            root.addView(title);
        }
        if (params.message != null) {
            final TextView message = new TextView(context);
            message.setText(params.message);
            root.addView(message);
        }
        if (params.view != null) {
            View content = params.view;
            if (params.viewScroll) {
                final ScrollView scroll = new ScrollView(context);
                scroll.addView(content);
                content = scroll;
            }
            root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        }
        final LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        // Three buttons stand one under another, so that each keeps its width on a narrow screen.
        buttons.setOrientation(params.neutralText != null ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        neutralButton = addButton(buttons, params.neutralText, params.neutralColorSet ? params.neutralColor : null);
        negativeButton = addButton(buttons, params.negativeText, params.negativeColorSet ? params.negativeColor : null);
        positiveButton = addButton(buttons, params.positiveText, params.positiveColorSet ? params.positiveColor : null);
        root.addView(buttons);

        rootLayout = root;
        setContentAndHideDuplicateTitle(root);
        installShowListener();
    }

    private Button addButton(final LinearLayout bar, final CharSequence text, final ColorStateList colors) {
        if (text == null) {
            return null;
        }
        final Button button = new Button(getContext());
        if (colors != null) {
            button.setTextColor(colors);
        }
        button.setText(text);
        button.setOnClickListener(this);
        bar.addView(button);
        return button;
    }

    @Override
    public void onClick(final View v) {
        final DefaultPromptBuilder.DialogBuilderBase listener = params.listener;
        if (listener != null) {
            if (v == positiveButton) {
                listener.onPositive(this);
            } else if (v == negativeButton) {
                listener.onNegative(this);
            } else {
                listener.onNeutral(this);
            }
        }
        if (params.autoDismiss) {
            dismiss();
        }
    }
}
