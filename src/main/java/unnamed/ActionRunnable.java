/*
 * Runnable that forwards its fixed action code to VpnConnectTask, choosing the handler by the
 * stored state.
 */
package unnamed;

public final class ActionRunnable implements Runnable {

    public final int state;

    public final int action;

    public ActionRunnable(int action, int state) {
        this.state = state;
        this.action = action;
    }

    @Override
    public final void run() {
        int state = this.state;
        int action = this.action;
        // State 0 selects handleAction and any other value selects handleAlternateAction; both
        // fields are final, so the branch is fixed at construction.
        switch (state) {
            case 0:
                VpnConnectTask.handleAction(action);
                break;
            default:
                VpnConnectTask.handleAlternateAction(action);
                break;
        }
    }
}
