/*
 * Dialog button handler for a WebView SSL error. On a click it dismisses the dialog and runs an
 * SslErrorTask through AbstractApplication.run, using the client, view, handler and error captured
 * at construction.
 */
package unnamed;

import android.content.DialogInterface;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import f0.android.AbstractApplication;

public class SslErrorClickListener implements DialogInterface.OnClickListener {
    public final PolicyWebViewClient owner;
    public final WebView webView;
    public final SslErrorHandler errorHandler;
    public final SslError error;

    public SslErrorClickListener(PolicyWebViewClient owner, WebView webView, SslErrorHandler errorHandler, SslError error) {
        this.owner = owner;
        this.webView = webView;
        this.errorHandler = errorHandler;
        this.error = error;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int whichButton) {
            // whichButton is never checked, so every button leads to the same task.
            dialogInterface.dismiss();
            SslErrorTask task = new SslErrorTask(owner, webView, errorHandler, error);
            AbstractApplication.run(task, new Void[0]);
    }
}
