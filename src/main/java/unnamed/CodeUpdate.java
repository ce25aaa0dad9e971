package unnamed;

import alterel.main.main.MainActivity;

/**
 * The gateway's certificate failed the TLS handshake of the remote/info probe: asks the user
 * whether to accept it (code 1).
 */
public final class CodeUpdate implements Runnable {
    public final SessionState.RemoteInfoTask task;
    public final int code;

    public CodeUpdate(SessionState.RemoteInfoTask task, int code) {
        this.task = task;
        this.code = code;
    }

    @Override
    public final void run() {
        MainActivity.CONTROLLER.showDialog(new SessionState.ServerCertPrompt(task.target));
    }
}
