package unnamed;

import java.util.regex.Matcher;

import alterel.main.main.SAMLCustomTabsActivity;

/**
 * remote/info answered: the single sign-on login starts in the browser, its callback on the
 * sso_port the gateway names (8020 when it names none); a tunnel without single sign-on goes on
 * to its login (LoginCredentialsDialog.connect), as SessionState.fetchRemoteInfo sends it.
 */
public final class MatcherUpdate implements Runnable {
    public final SessionState.RemoteInfoTask task;
    public final Matcher matcher;

    public MatcherUpdate(SessionState.RemoteInfoTask task, Matcher matcher) {
        this.task = task;
        this.matcher = matcher;
    }

    @Override
    public final void run() {
        if (!task.target.isSsoEnabled()) {
            LoginCredentialsDialog.connect(task.target);
            return;
        }
        int callbackPort = matcher.find() ? Integer.parseInt(matcher.group(1)) : 8020;
        SAMLCustomTabsActivity.start(task.target, callbackPort, task.verifyTls);
    }
}
