package unnamed;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.StyleRes;

/**
 * The dialog that a PromptFactory builds for the activity's current prompt.
 */
public class Prompt extends Dialog {

    public Prompt(final Context context, @StyleRes final int themeResId) {
        super(context, themeResId);
    }
}
