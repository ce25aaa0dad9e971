/*
 * Click listener that selects the whole text of its EditText and then requests focus for it, so
 * typing replaces the content.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

public final class SelectAllOnClickListener implements View.OnClickListener {
    public final EditText editText;

    public SelectAllOnClickListener(final TokenInputDialog owner, final EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onClick(final View view) {
        final EditText editText = this.editText;
        editText.selectAll();
        editText.requestFocus();
    }
}
