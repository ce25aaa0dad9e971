package unnamed;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

/**
 * The eye button beside a secret field: each click shows or hides the typed text, keeping the
 * cursor at the end.
 */
public class PasswordToggleListener implements View.OnClickListener {
    public final EditText field;

    public PasswordToggleListener(EditText field) {
        this.field = field;
    }

    @Override
    public final void onClick(View v) {
        boolean hidden = field.getTransformationMethod() instanceof PasswordTransformationMethod;
        field.setTransformationMethod(hidden ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        field.setSelection(field.length());
    }
}
