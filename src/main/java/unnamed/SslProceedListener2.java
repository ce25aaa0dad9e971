/*
 * Click listener for an SSL error dialog: it dismisses the dialog and then tells the WebView's
 * SslErrorHandler to proceed with the page load despite the SSL error.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class SslProceedListener2 implements DialogInterface.OnClickListener {

	public final SslErrorHandler handler;

	public SslProceedListener2(SslErrorPrompt.SslDialogBuilder dialogBuilder, SslErrorHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int buttonId) {
		dialog.dismiss();
		handler.proceed();
	}
}
