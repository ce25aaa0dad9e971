/*
 * Runnable that, when run, asks the main activity's shared controller to show an error dialog
 * built from the connection-error title and the timeout message strings.
 */
package alterel.main.main;

import unnamed.ErrorMessage;
import unnamed.StringResources;

public class TimeoutErrorNotifier implements Runnable {
    public TimeoutErrorNotifier(final SAMLCustomTabsActivity.SessionCookieFetcher fetcher) {
        super();
    }

    @Override
    public final void run() {
        MainActivity.CONTROLLER.showDialog(
                new ErrorMessage(StringResources.ssltunnel_connlog_connerr_title,
                        StringResources.ssltunnel_connerr_timeout));
    }
}
