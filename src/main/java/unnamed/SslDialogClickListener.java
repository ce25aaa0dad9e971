/*
 * Dialog click listener that, for any button, dismisses the dialog and then cancels the held SSL
 * error handler, so the page with the certificate error does not load.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class SslDialogClickListener implements DialogInterface.OnClickListener {
  public final SslErrorHandler handler;
  
  public SslDialogClickListener(PolicyWebViewClient client, SslErrorHandler handler) {
    this.handler = handler;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    this.handler.cancel();
  }
}
