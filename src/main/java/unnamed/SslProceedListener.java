package unnamed;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

/**
 * Dialog button handler that dismisses the dialog, then lets the WebView continue loading despite
 * the SSL error.
 */
public class SslProceedListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;

    /**
     * The client argument is not stored.
     */
    public SslProceedListener(PolicyWebViewClient client, SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override  // android.content.DialogInterface$OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        // Must run after dismiss, and the handler must be answered once.
        this.handler.proceed();
    }
}
