package unnamed;

import java.util.regex.Matcher;

import alterel.main.main.SAMLCustomTabsActivity;

/**
 * remote/info answered: the single sign-on login starts in the browser, its callback on the
 * sso_port the gateway names (8020 when it names none).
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
        int callbackPort = matcher.find() ? Integer.parseInt(matcher.group(1)) : 8020;
        SAMLCustomTabsActivity.start(task.target, callbackPort, task.verifyTls);
    }
}
