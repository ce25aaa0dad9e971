package unnamed;

/**
 * AsyncConnect's answer on the UI thread: starts the tunnel to the address it resolved, with the
 * credentials it read.
 */
public final class ResultSwitchRunnable implements Runnable {
    public final AsyncConnect owner;
    public final String address;
    public final Task task;
    public final String user;
    public final String password;

    public ResultSwitchRunnable(AsyncConnect owner, String address, Task task, String user, String password) {
        this.owner = owner;
        this.address = address;
        this.task = task;
        this.user = user;
        this.password = password;
    }

    @Override
    public final void run() {
        owner.navigator.startTunnel(task, address, user, password);
    }
}
