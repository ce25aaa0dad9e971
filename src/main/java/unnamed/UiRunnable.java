package unnamed;

import alterel.main.main.MainActivity;

/**
 * Shows why a request to the gateway failed: kinds 3 and 10 a timeout, the others (an error status
 * or a failed connection) that the server could not be reached.
 */
public final class UiRunnable implements Runnable {
    public final int kind;

    public UiRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        int message = kind == 3 || kind == 10 ? StringResources.ssltunnel_connerr_timeout
                : StringResources.ssltunnel_connlog_connerrsrv_msg;
        MainActivity.CONTROLLER.showDialog(new ErrorMessage(StringResources.ssltunnel_connlog_connerr_title, message));
    }
}
