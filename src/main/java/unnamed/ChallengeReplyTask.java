/*
 * Step task that sends a stored challenge reply over the session's connection, but only while a
 * challenge is marked as shown.
 */
package unnamed;

import java.io.IOException;

public final class ChallengeReplyTask extends StepTask {
    public final String challengeReply;

    public ChallengeReplyTask(AppState2 taskController, String challengeReply) {
        super(taskController);
        this.challengeReply = challengeReply;
    }

    @Override
    public final void performStep() {
        String reply = challengeReply;

        final Feature connection = session.connection;
        // With no connection, the step does nothing.
        if (connection != null) {
            try {
                // Testing and clearing the flag under the shared lock means one reply is sent per
                // shown challenge; a repeat run returns early.
                synchronized (ConnectionTask.LOCK) {
                    if (!connection.challengeShown) {
                        return;
                    }

                    connection.challengeShown = false;
                }

                connection.sendRaw(connection.buildAuthRequest(reply));
            } catch (IOException e) {
                connection.onError(StringResources.notification_could_not_send_challenge_reply_msg);
            }
        }
    }

}
