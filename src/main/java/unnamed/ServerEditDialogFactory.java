/*
 * Builds an OK dialog for editing one entry of the semicolon-separated server list. The field is
 * filled with the entry at serverIndex, and PasswordSaveCallback, given this factory, the host and
 * the field, handles the answer.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import f0.android.AbstractActivity;
import f0.android.AndroidEnv;

public class ServerEditDialogFactory extends PromptFactory {

  public final Task settings;
  public final int serverIndex;
  
  public ServerEditDialogFactory(Task settings, int serverIndex) {
    this.settings = settings;
    this.serverIndex = serverIndex;
  }

  @Override
  public final Prompt createActivityHelper(
          AbstractActivity activity, PromptCallback host) {

    LayoutInflater li = AndroidEnv.layoutInflater;
    View view = li.inflate(LayoutResources.dlg_edit_server, null);
    EditText editText = (EditText) view.findViewById(ViewIds.edit_server_value);
    // Limit -1 keeps trailing empty entries, so "a;b;" gives three tokens and index 2 shows an
    // empty field; an index past the last token throws.
    String[] tokens = settings.getServerList().split(";", -1);
    editText.setText(tokens[serverIndex]);
    Editable txt = editText.getText();
    // Puts the cursor after the text.
    Selection.setSelection(txt, txt.length());
    
    PromptDialog.Builder builder = new DefaultPromptBuilder(activity, host);
    
    builder.setTitle(StringResources.ssl_prefs_server_title);
    builder.setView(view, true);

    builder.setPositiveButton(android.R.string.ok);

    builder.listener = new 
        PasswordSaveCallback(this, host, editText);
    return new PromptDialog(builder);
  }
}
